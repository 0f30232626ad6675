/*
 * Wraps the auth navigation callback as a no-argument action that always passes true.
 */
package com.milarex.neobroker.navigation.main

internal class AuthNavigationAction(private val navigateToAuthNav: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        navigateToAuthNav(true)
    }
}
