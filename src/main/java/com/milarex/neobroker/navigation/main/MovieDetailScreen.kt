/*
 * Screen with route "movie_detail_screen", argument name movieItem and placeholder segment
 * "/{movieItem}".
 */
package com.milarex.neobroker.navigation.main

object MovieDetailScreen : Screen(
    route = "movie_detail_screen",
    title = "movieItem",
    subtitle = "/{movieItem}",
)
