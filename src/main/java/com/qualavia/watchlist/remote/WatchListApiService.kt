/*
 * Retrofit endpoints for the favourite-coins watchlist and for rolling prices. Add and delete
 * share misc/favcoins and return Response<Void>, so only the status matters.
 */
package com.qualavia.watchlist.remote

import com.qualavia.exchange.model.RollingPrice
import com.qualavia.network.base.ApiService
import com.qualavia.watchlist.model.Coin
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface WatchListApiService : ApiService {

    @POST("misc/favcoins")
    suspend fun addSymbolToWatchlist(@Body body: RequestBody): Response<Void>

    @HTTP(method = "DELETE", path = "misc/favcoins" , hasBody = true)
    suspend fun deleteSymbolToWatchlist(@Body body: RequestBody): Response<Void>

    @GET("misc/favcoins")
    suspend fun getFavoriteCoins(): Response<List<Coin>>

    /**
     * The leading slash makes this path resolve from the root of the base URL's host, not relative
     * to its path.
     */
    @GET("/market/rollingprice")
    suspend fun getMarketRollingPrice(
        @Query("from") from: String,
        @Query("symbol") symbol: List<String>
    ): Response<Map<String, RollingPrice>>

    @GET("/market/rollingprice")
    suspend fun getMarketRollingPrice(
        @Query("from") from: String,
        @Query("symbol") symbol: String,
        @Query("market") market: String
    ): Response<Map<String, RollingPrice>>


}
