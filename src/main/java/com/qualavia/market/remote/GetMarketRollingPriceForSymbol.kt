/*
 * Passes source, one symbol and market straight through to the market rolling-price call.
 */
package com.qualavia.market.remote

suspend fun getMarketRollingPrice(
    helper: MarketApiHelperImp,
    from: String,
    symbol: String,
    market: String
) = helper.marketApi.getMarketRollingPrice(from, symbol, market)
