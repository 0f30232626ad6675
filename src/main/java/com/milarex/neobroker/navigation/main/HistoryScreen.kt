/*
 * Data object Screen with route "history_screen", the ic_history icon and the history string;
 * being a data object, its toString prints the name.
 */
package com.milarex.neobroker.navigation.main

import com.milarex.neobroker.R

data object HistoryScreen : Screen(
    route = "history_screen",
    iconRes = R.drawable.ic_history,
    titleRes = R.string.history,
)
