/*
 * Marks a navigation argument as an integer by setting its type to NavType.IntType.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object Navigation46 : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.IntType
    }
}
