package com.qualavia.market.remote

/**
 * Only starttime may be null; every other argument reaches marketApi unchanged.
 */
suspend fun getCandle(
    helper: MarketApiHelperImp,
    from: String,
    starttime: String?,
    endtime: String,
    interval: String,
    symbol: String,
    limit: String
) =
    // A missing start time falls back to a fixed Unix timestamp (seconds).
    helper.marketApi.getCandle(from, starttime ?: "1718868199", endtime, interval, symbol, limit)
