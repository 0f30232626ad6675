package com.milarex.neobroker.navigation.main

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

// Declares a navigation argument of string type.
object TypedNavArgument : Function1<NavArgumentBuilder, Unit> {
    /**
     * Sets only the type, leaving nullability and default value as the builder has them.
     */
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
