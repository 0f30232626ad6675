/*
 * Single Screen object identified only by the route string "upcoming_screen".
 */
package com.milarex.neobroker.navigation.main

object UpcomingScreen : Screen("upcoming_screen")
