package com.milarex.neobroker.navigation.splash

/**
 * The start route of the splash graph
 */
class SplashRoute private constructor(route: String) : NavRoute(route) {
    companion object {
        /**
         * Single shared instance, because the private constructor blocks others.
         */
        val splash = SplashRoute("splash")
    }
}
