/*
 * Takes a logged-in flag but always switches the bottom navigation to the market route.
 */
package com.milarex.neobroker.navigation.main

class NavigateToMarket(
    private val navigateBottomNavigationRoute: ((String?) -> (Unit)),
) : (Boolean) -> (Unit) {
    override fun invoke(loggedIn: Boolean) {
        navigateBottomNavigationRoute(MarketScreen.route)
    }
}
