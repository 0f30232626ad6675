/*
 * Declares the Retrofit GET request for trade history, mapping each argument to one query
 * parameter.
 */
package com.qualavia.trade.remote

import com.qualavia.network.base.ApiService
import com.qualavia.trade.model.TradeHistory
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface TradeApiService : ApiService {

    /**
     * Retrofit leaves out a query parameter whose value is null, so any nullable filter can be
     * skipped. The backslash stops Kotlin from reading $ as a template.
     */
    @GET("/trades/")
    suspend fun getTradesHistory(
        @Query("\$fromtimestamp.created_at") fromtimestampTimestamp: String?,
        @Query("\$totimestamp.created_at") totimestampTimestamp: String?,
        @Query("order_type") orderType: String?,
        @Query("side") operation: String?,
        @Query("\$page") page: Int?,
        @Query("\$sortby") sortBy: String
    ): Response<List<TradeHistory>>

}
