/*
 * Singleton Screen that holds the navigation route string "account_screen".
 */
package com.milarex.neobroker.navigation.main

object AccountScreen : Screen(route = "account_screen")
