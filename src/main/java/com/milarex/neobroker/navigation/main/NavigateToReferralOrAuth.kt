/*
 * Opens the referral screen on the nav controller when logged in; otherwise calls
 * navigateToAuthNav(true) to show the auth graph.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

class NavigateToReferralOrAuth(
    private val navController: NavHostController,
    private val navigateToAuthNav: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(loggedIn: Boolean) {
        if (loggedIn) {
            navController.navigate(ReferralScreen.route)
        } else {
            navigateToAuthNav(true)
        }
    }
}
