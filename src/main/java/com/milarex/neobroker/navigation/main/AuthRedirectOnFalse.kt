/*
 * Redirects to the auth graph with true when loggedIn is false; a true flag does nothing.
 */
package com.milarex.neobroker.navigation.main

class AuthRedirectOnFalse(
    private val navigateToAuthNav: (Boolean) -> (Unit),
) : (Boolean) -> (Unit) {
    override fun invoke(loggedIn: Boolean) {
        if (!loggedIn) {
            navigateToAuthNav(true)
        }
    }
}
