/*
 * Screen with route "artist_detail_screen", argument name artistId and placeholder segment
 * "/{artistId}"; because currentRoute cuts at the first "/", a route pattern ending in this
 * segment would be reported as "artist_detail_screen".
 */
package com.milarex.neobroker.navigation.main

object ArtistDetailScreen : Screen(
    route = "artist_detail_screen",
    title = "artistId",
    subtitle = "/{artistId}",
)
