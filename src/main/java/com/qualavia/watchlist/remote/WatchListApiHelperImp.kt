/*
 * Wraps each call on WatchListApiService in remoteModule.safeApiCall, so callers get a Result
 * rather than a raw Retrofit response. The add and delete methods build the same JSON body,
 * holding only the symbol. They convert it with toRequestBody and send it to the endpoint that
 * matches.
 */
package com.qualavia.watchlist.remote

import app.state.Result
import util.toRequestBody
import com.qualavia.exchange.model.RollingPrice
import com.qualavia.network.RemoteModule
import com.qualavia.network.base.BaseApiHelper
import com.qualavia.watchlist.model.Coin
import com.google.gson.JsonObject
import javax.inject.Inject

class WatchListApiHelperImp @Inject constructor(
    private val watchListApi: WatchListApiService,
    remoteModule: RemoteModule
) : BaseApiHelper(remoteModule), WatchListApiHelper {



    override suspend fun getFavoriteCoins(): Result = remoteModule.safeApiCall {
        watchListApi.getFavoriteCoins()
    }

    override suspend fun getWatchListRollingPrice(
        from: String,
        symbols: List<String>
    ): Result = remoteModule.safeApiCall {
        // The list overload is chosen here, so Retrofit sends each symbol as its own repeated
        // symbol query parameter.
        watchListApi.getMarketRollingPrice(from , symbols)
    }

    override suspend fun addSymbolToWatchlist(symbol: String)
    = JsonObject().apply { addProperty("symbol" , symbol) }.let { body ->
        remoteModule.safeApiCall {
            watchListApi.addSymbolToWatchlist(body.toRequestBody())
        }
    }

    /**
     * A fresh JSON body is built on each call and sent on the DELETE endpoint.
     */
    override suspend fun deleteSymbolFromFavorites(symbol: String)
    = JsonObject().apply { addProperty("symbol" , symbol) }.let { body ->
        remoteModule.safeApiCall {
            watchListApi.deleteSymbolToWatchlist(body.toRequestBody())
        }
    }

    /**
     * Sends an already built JSON body to the DELETE endpoint.
     */
    private suspend fun deleteSymbolToWatchlist(body: JsonObject) = remoteModule.safeApiCall {
        watchListApi.deleteSymbolToWatchlist(body.toRequestBody())
    }

}
