/*
 * Returns a callback that pushes the ActiveGaScreen route with default options.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController
import kotlin.Unit

fun NavigateToActiveGa(navController: NavHostController): () -> Unit = { navController.navigate(ActiveGaScreen.route) }
