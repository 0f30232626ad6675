/*
 * Returns a back callback; navigateUp pops the current calculator entry.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.NavHostController

fun SavingCalculatorNavigateUp(navController: NavHostController): () -> Unit = { navController.navigateUp() }
