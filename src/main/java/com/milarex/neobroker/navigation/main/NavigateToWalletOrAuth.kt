/*
 * When logged in, switches the bottom navigation to the wallet route; otherwise calls
 * navigateToAuthNav(true) instead of opening the wallet.
 */
package com.milarex.neobroker.navigation.main

class NavigateToWalletOrAuth(
    private val navigateBottomNavigationRoute: ((String?) -> (Unit)),
    private val navigateToAuthNav: (Boolean) -> Unit,
) :
    (Boolean) -> (Unit) {
    override fun invoke(loggedIn: Boolean) {
        if (loggedIn) {
            navigateBottomNavigationRoute(WalletScreen.route)
        } else {
            navigateToAuthNav(true)
        }
    }
}
