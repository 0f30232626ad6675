/*
 * Singleton Screen whose navigation route string is "popular_screen".
 */
package com.milarex.neobroker.navigation.main

object PopularScreen : Screen(route = "popular_screen")
