package com.milarex.neobroker.navigation.splash

/**
 * Base class of the navigation routes
 */
sealed class NavRoute(val route: String)
