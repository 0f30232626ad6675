/*
 * Sets a navigation argument's type to NavType.StringType when invoked on its builder.
 */
package com.milarex.neobroker.navigation.auth

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

private object StringNavArg7 : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
