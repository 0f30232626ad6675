/*
 * Argument setup that declares a route argument of string type, not nullable.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal val StringArgument: NavArgumentBuilder.() -> Unit = { type = NavType.StringType }
