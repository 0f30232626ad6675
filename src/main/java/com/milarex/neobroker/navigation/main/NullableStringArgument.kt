/*
 * Argument setup for an optional string route argument that is null when absent.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal val NullableStringArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}
