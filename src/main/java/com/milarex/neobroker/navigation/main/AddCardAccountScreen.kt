/*
 * Singleton Screen with route "add_card_account" and no other constructor arguments.
 */
package com.milarex.neobroker.navigation.main

object AddCardAccountScreen : Screen(route = "add_card_account")
