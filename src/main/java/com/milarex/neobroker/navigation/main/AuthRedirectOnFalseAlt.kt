/*
 * Behaves like AuthRedirectOnFalse: a false flag calls navigateToAuthNav(true), and a true flag
 * does nothing.
 */
package com.milarex.neobroker.navigation.main

class AuthRedirectOnFalseAlt(
    private val navigateToAuthNav: (Boolean) -> (Unit),
) : (Boolean) -> (Unit) {
    override fun invoke(loggedIn: Boolean) {
        if (!loggedIn) {
            navigateToAuthNav(true)
        }
    }
}
