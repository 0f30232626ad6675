package com.qualavia.market.remote

/**
 * Forwards source, symbol and market unchanged to the single-symbol rolling-price call.
 */
suspend fun getRollingPrice(
    helper: MarketApiHelperImp,
    from: String,
    symbol: String,
    market: String
) = helper.marketApi.getRollingPrice(from, symbol, market)
