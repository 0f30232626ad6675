package com.qualavia.market.remote

/**
 * Fetches the symbol list with no arguments and returns the API call's result directly.
 */
suspend fun getSymbols(helper: MarketApiHelperImp) = helper.marketApi.getSymbols()
