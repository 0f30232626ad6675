package com.qualavia.market.remote

/**
 * Forwards source, symbol and limit unchanged to the API's market trade call.
 */
suspend fun getMarketTrade(
    helper: MarketApiHelperImp,
    from: String,
    symbol: String,
    limit: String
) = helper.marketApi.getMarketTrade(from, symbol, limit)
