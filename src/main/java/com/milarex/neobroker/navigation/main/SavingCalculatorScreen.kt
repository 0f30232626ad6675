/*
 * Saving calculator destination, identified only by its route string.
 */
package com.milarex.neobroker.navigation.main

object SavingCalculatorScreen : Screen("saving_calculator_screen")
