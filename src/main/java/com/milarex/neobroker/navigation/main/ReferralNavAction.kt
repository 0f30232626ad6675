/*
 * Picks between ReferralScreen and a web view of a fixed address. When isReferral is true, the
 * title is ignored. Otherwise, title and address build a WebViewScreen route.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavController
import com.milarex.neobroker.extentions.urlEncode

internal class ReferralNavAction(private val navController: NavController) :
    Function2<String, Boolean, Unit> {
    override fun invoke(title: String, isReferral: Boolean) {
        if (isReferral) {
            navController.navigate(ReferralScreen.route)
        } else {
            // The address is URL-encoded before it is embedded in the route; the !! throws if
            // urlEncode returns null.
            navController.navigate(
                WebViewScreen.buildRoute(
                    title,
                    "https://exchange.example/fa/affiliate-program".urlEncode()!!
                )
            )
        }
    }
}
