/*
 * Configures a destination's deep link so that an incoming VIEW intent with a matching URI opens
 * it.
 */
package com.milarex.neobroker.navigation.main

import android.content.Intent
import androidx.navigation.NavDeepLinkDslBuilder

object FactorDeepLinkConfig : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(deepLinks: NavDeepLinkDslBuilder) {
        with(deepLinks) {
            // The {factor_number} placeholder is matched from the query and bound to the
            // destination argument of that name.
            uriPattern = "exampleapp://app.example/fa/?factor_number={factor_number}&source=android"
            action = Intent.ACTION_VIEW
        }
    }
}
