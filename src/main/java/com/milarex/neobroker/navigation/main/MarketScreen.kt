/*
 * Data object Screen with route "market_screen", the ic_market icon and the market string
 * resource.
 */
package com.milarex.neobroker.navigation.main

import com.milarex.neobroker.R

data object MarketScreen : Screen(
    route = "market_screen",
    iconRes = R.drawable.ic_market,
    titleRes = R.string.market,
)
