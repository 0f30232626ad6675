/*
 * Singleton Screen whose navigation route string is "active_ga_screen".
 */
package com.milarex.neobroker.navigation.main

object ActiveGaScreen : Screen(route = "active_ga_screen")
