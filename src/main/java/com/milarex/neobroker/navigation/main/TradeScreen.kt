/*
 * Like SymbolDetailScreen, it supplies a title and a "/{symbol}" placeholder subtitle.
 */
package com.milarex.neobroker.navigation.main

object TradeScreen : Screen(route = "trade", title = "symbol", subtitle = "/{symbol}")
