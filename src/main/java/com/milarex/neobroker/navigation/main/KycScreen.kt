/*
 * Singleton Screen that holds the navigation route string "kyc".
 */
package com.milarex.neobroker.navigation.main

object KycScreen : Screen(route = "kyc")
