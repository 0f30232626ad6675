/*
 * Singleton Screen whose navigation route string is "de_activate_ga_screen".
 */
package com.milarex.neobroker.navigation.main

object DeActivateGaScreen : Screen(route = "de_activate_ga_screen")
