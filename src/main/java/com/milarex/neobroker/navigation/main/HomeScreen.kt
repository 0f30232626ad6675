/*
 * Screen with route "home_screen", the ic_home icon and the home string; this route is the
 * startDestination of the Navigation NavHost.
 */
package com.milarex.neobroker.navigation.main

import com.milarex.neobroker.R

object HomeScreen : Screen(
    route = "home_screen",
    iconRes = R.drawable.ic_home,
    titleRes = R.string.home,
)
