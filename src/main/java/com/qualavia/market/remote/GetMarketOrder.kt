/*
 * Forwards source, symbol and limit unchanged to the API's market order call.
 */
package com.qualavia.market.remote

suspend fun getMarketOrder(
    helper: MarketApiHelperImp,
    from: String,
    symbol: String,
    limit: String
) = helper.marketApi.getMarketOrder(from, symbol, limit)
