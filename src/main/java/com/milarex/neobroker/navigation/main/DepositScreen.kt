/*
 * Singleton Screen whose navigation route string is "deposit_screen".
 */
package com.milarex.neobroker.navigation.main

object DepositScreen : Screen(route = "deposit_screen")
