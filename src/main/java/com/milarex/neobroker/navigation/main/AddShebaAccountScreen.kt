/*
 * Singleton Screen with route "add_sheba_account" and no other constructor arguments.
 */
package com.milarex.neobroker.navigation.main

object AddShebaAccountScreen : Screen(route = "add_sheba_account")
