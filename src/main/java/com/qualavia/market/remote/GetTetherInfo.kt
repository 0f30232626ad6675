package com.qualavia.market.remote

/**
 * Takes no arguments and returns the API's tether-info result directly, adding no processing.
 */
suspend fun getTetherInfo(helper: MarketApiHelperImp) = helper.marketApi.getTetherInfo()
