/*
 * Screen whose route "main_screen" is both the start destination of "main_graph" and that graph's
 * only composable destination.
 */
package com.milarex.neobroker.navigation.main

object MainScreen : Screen(route = "main_screen")
