/*
 * Action that requests candle data, carrying the interval, symbol and limit as strings.
 */
package com.milarex.neobroker.ui.symbolDetail

internal data class GetCandleChart(
    val interval: String,
    val symbol: String,
    val limit: String
) : SymbolDetailAction()
