/*
 * Singleton Screen with route "authStep_screen", the only camelCase route among these screens.
 */
package com.milarex.neobroker.navigation.main

object AuthStepScreen : Screen(route = "authStep_screen")
