package com.qualavia.market.remote

/**
 * Calls the ratio endpoint with a fixed source argument, so only the market varies.
 */
suspend fun getRatio(helper: MarketApiHelperImp, market: String) =
    helper.marketApi.getRatio("milarex", market)
