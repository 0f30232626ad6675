/*
 * Argument builder lambda that declares a navigation argument as a string.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object StringNavArgumentOne : (NavArgumentBuilder) -> Unit {
    override fun invoke(argumentBuilder: NavArgumentBuilder) {
        argumentBuilder.type = NavType.StringType
    }
}
