/*
 * Clears the whole back stack, including the current graph's root, as part of a navigation.
 */
package com.milarex.neobroker.navigation.splash

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

fun NavOptionsBuilder.popUpToTop(navController: NavController) {
    popUpTo(navController.graph.id) { inclusive = true }
}
