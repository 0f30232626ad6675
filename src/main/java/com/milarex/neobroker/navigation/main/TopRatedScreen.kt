/*
 * Top-rated destination, given only its route with no title or subtitle.
 */
package com.milarex.neobroker.navigation.main

object TopRatedScreen : Screen("top_rated_screen")
