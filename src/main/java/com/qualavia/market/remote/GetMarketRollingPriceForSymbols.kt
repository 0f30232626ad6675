/*
 * List overload: forwards the source and all symbols unchanged to the market rolling-price call.
 */
package com.qualavia.market.remote

suspend fun getMarketRollingPrice(
    helper: MarketApiHelperImp,
    from: String,
    symbols: List<String>
) = helper.marketApi.getMarketRollingPrice(from, symbols)
