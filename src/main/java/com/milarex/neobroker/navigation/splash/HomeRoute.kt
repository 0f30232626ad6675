/*
 * Defines the single "home" route, created only by its companion.
 */
package com.milarex.neobroker.navigation.splash

/**
 * The "home" route
 */
class HomeRoute private constructor(route: String) : NavRoute(route) {
    companion object {
        val home = HomeRoute("home")
    }
}
