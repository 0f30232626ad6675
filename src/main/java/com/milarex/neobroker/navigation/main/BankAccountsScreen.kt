/*
 * Singleton Screen that holds the navigation route string "bank_accounts".
 */
package com.milarex.neobroker.navigation.main

object BankAccountsScreen : Screen(route = "bank_accounts")
