/*
 * Defines the single "login" route, created only by its companion.
 */
package com.milarex.neobroker.navigation.splash

/**
 * The "login" route
 */
class LoginRoute private constructor(route: String) : NavRoute(route) {
    companion object {
        val login = LoginRoute("login")
    }
}
