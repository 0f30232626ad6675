/*
 * Saving destination, constructed with just the route string and nothing else.
 */
package com.milarex.neobroker.navigation.main

object SavingScreen : Screen("saving_screen")
