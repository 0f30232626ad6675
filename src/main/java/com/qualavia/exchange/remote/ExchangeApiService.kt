/*
 * Retrofit endpoint: GET /market/exchange with `from` and `with` query parameters, returning the
 * raw Response around an ExchangeOverview.
 */
package com.qualavia.exchange.remote

import com.qualavia.exchange.model.ExchangeOverview
import com.qualavia.network.base.ApiService
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ExchangeApiService: ApiService {
    @GET("/market/exchange")
    suspend fun getExchangeOverview(@Query("from") from:String, @Query("with") with:String ): Response<ExchangeOverview>
}
