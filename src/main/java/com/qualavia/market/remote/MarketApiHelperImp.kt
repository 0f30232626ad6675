/*
 * Forwards each market request to MarketApiService inside remoteModule.safeApiCall, so callers get
 * what that wrapper returns instead of a raw Retrofit Response. The class keeps no state of its
 * own beyond the RemoteModule inherited from BaseApiHelper. Each method is a suspend function that
 * passes its arguments on to exactly one service endpoint.
 */
package com.qualavia.market.remote

import com.qualavia.network.RemoteModule
import com.qualavia.network.base.BaseApiHelper
import javax.inject.Inject

class MarketApiHelperImp @Inject constructor(
    val marketApi: MarketApiService,
    remoteModule: RemoteModule,
) : BaseApiHelper(remoteModule) {

    /**
     * Nulls in symbol or market pass straight to the nullable getMarketRollingPrice overload, and
     * Retrofit then leaves that query parameter out of the URL.
     */
    suspend fun getRollingPrice(from: String, symbol: String?, market: String?) =
        remoteModule.safeApiCall { marketApi.getMarketRollingPrice(from, symbol, market) }

    /**
     * The market is fixed to "milarex"; callers choose only from.
     */
    suspend fun getRatio(from: String) =
        remoteModule.safeApiCall { marketApi.getRatio(from, "milarex") }


    suspend fun getMarketOrder(from: String, symbol: String, limit: String) =
        remoteModule.safeApiCall { marketApi.getMarketOrder(from, symbol, limit) }

    /**
     * When starttime and endtime are null, the request carries only from, interval, symbol and
     * limit.
     */
    suspend fun getCandle(
        from: String,
        starttime: String?,
        endtime: String?,
        interval: String,
        symbol: String,
        limit: String
    ) = remoteModule.safeApiCall { marketApi.getCandle(from,starttime, endtime, interval, symbol, limit) }

    suspend fun getMarketTrade(from: String, symbol: String, limit: String) =
        remoteModule.safeApiCall { marketApi.getMarketTrade(from, symbol, limit) }

    suspend fun getSymbols() =
        remoteModule.safeApiCall { marketApi.getSymbols() }

    /**
     * All rolling prices from the source, or only those of symbol when it is given.
     */
    suspend fun getMarketRollingPrices(from: String, symbol: String? = null) =
        remoteModule.safeApiCall { marketApi.getMarketRollingPrice(from, listOfNotNull(symbol)) }

    suspend fun getTetherInfo() =
        remoteModule.safeApiCall { marketApi.getTetherInfo() }



}
