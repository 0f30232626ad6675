/*
 * Singleton Screen that holds the navigation route string "biometric".
 */
package com.milarex.neobroker.navigation.main

object BiometricScreen : Screen(route = "biometric")
