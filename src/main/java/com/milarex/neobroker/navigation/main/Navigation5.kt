/*
 * Declares a navigation argument's type as a string by assigning NavType.StringType to the
 * builder.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object Navigation5 : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
