/*
 * Retrofit interface for the wallet history endpoint: it POSTs a prebuilt body and returns
 * PortfolioHistory rows inside a Response.
 */
package com.qualavia.wallet.remote

import com.qualavia.network.base.ApiService
import com.qualavia.wallet.model.PortfolioHistory
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface WalletApiService : ApiService{

    @POST("/wallet/portfolios/history")
    suspend fun getPortfoliosHistory(@Body body: RequestBody): Response<List<PortfolioHistory>>

}
