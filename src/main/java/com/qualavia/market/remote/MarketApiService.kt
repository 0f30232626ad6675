/*
 * Declares the market-data endpoints as a Retrofit interface, where each suspend method returns a
 * Response wrapping the decoded body. Extending ApiService adds the inherited refreshToken call.
 * Four overloads hit /market/rollingprice and differ only in how symbol and market are encoded.
 */
package com.qualavia.market.remote

import com.qualavia.exchange.model.Candles
import com.qualavia.exchange.model.Ratio
import com.qualavia.exchange.model.RollingPrice
import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.market.model.BidsAsks
import com.qualavia.market.model.MarketTrade
import com.qualavia.market.model.USDTPrice
import com.qualavia.network.base.ApiService
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MarketApiService : ApiService {

    /**
     * When market is omitted, the Kotlin default "usdt" is the value Retrofit sends.
     */
    @GET("/market/rollingprice")
    suspend fun getRollingPrice(
        @Query("from") from: String,
        @Query("symbol") symbol: String,
        @Query("market") market: String = "usdt"
    ): Response<Map<String, RollingPrice>>

    /**
     * Retrofit sends a List query as one symbol=... pair per element, so an empty list sends no
     * symbol parameter.
     */
    @GET("/market/rollingprice")
    suspend fun getRollingPrice(
        @Query("from") from: String,
        @Query("symbol") symbol: List<String>
    ): Response<Map<String, RollingPrice>>

    /**
     * Here null is allowed, and null drops the parameter. Passing market = null therefore sends no
     * market at all instead of "usdt".
     */
    @GET("/market/rollingprice")
    suspend fun getMarketRollingPrice(
        @Query("from") from: String,
        @Query("symbol") symbol: String?,
        @Query("market") market: String? = "usdt"
    ): Response<Map<String, RollingPrice>>

    /**
     * getMarketRollingPrices reaches this overload through listOfNotNull, so a null symbol becomes
     * an empty list.
     */
    @GET("/market/rollingprice")
    suspend fun getMarketRollingPrice(
        @Query("from") from: String,
        @Query("symbol") symbol: List<String>
    ): Response<Map<String, RollingPrice>>

    @GET("/market/ratio")
    suspend fun getRatio(
        @Query("from") from: String,
        @Query("market") market: String
    ): Response<Map<String, Ratio>>

    @GET("/market/order")
    suspend fun getMarketOrder(
        @Query("from") from: String,
        @Query("symbol") symbol: String,
        @Query("limit") limit: String
    ): Response<BidsAsks>

    @GET("/market/candle")
    suspend fun getCandle(
        @Query("from") from: String,
        @Query("starttime") starttime: String?,
        @Query("endtime") endtime: String?,
        @Query("interval") interval: String,
        @Query("symbol") symbol: String,
        @Query("limit") limit: String
    ): Response<Candles>

    @GET("/market/trade")
    suspend fun getMarketTrade(
        @Query("from") from: String,
        @Query("symbol") symbol: String,
        @Query("limit") limit: String
    ): Response<MutableList<MarketTrade>>

    @GET("/market/symbols")
    suspend fun getSymbols(): Response<MutableList<SymbolsItem>>

    /**
     * Without a leading slash, Retrofit resolves this path against the base URL's path. The
     * "/market" paths replace that path, and watchlistId fills {watchlistId}.
     */
    @POST("misc/watchlists/{watchlistId}/coins")
    suspend fun addSymbolToWatchlist(
        @Body body: RequestBody,
        @Path(value = "watchlistId") watchlistId: Long
    ): Response<Void>

    @GET("market/usdtirr")
    suspend fun getTetherInfo(): Response<USDTPrice>

}
