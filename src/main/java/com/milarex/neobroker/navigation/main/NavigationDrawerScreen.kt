/*
 * Screen with route "navigation_drawer", argument name genreId and placeholder segment
 * "/{genreId}".
 */
package com.milarex.neobroker.navigation.main

object NavigationDrawerScreen : Screen(
    route = "navigation_drawer",
    title = "genreId",
    subtitle = "/{genreId}",
)
