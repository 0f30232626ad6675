package com.qualavia.market.remote

/**
 * List overload: forwards the source and all symbols unchanged to the rolling-price call.
 */
suspend fun getRollingPrice(
    helper: MarketApiHelperImp,
    from: String,
    symbols: List<String>
) = helper.marketApi.getRollingPrice(from, symbols)
