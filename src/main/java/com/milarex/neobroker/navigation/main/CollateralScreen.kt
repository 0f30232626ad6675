/*
 * Singleton Screen that holds the navigation route string "collateral".
 */
package com.milarex.neobroker.navigation.main

object CollateralScreen : Screen(route = "collateral")
