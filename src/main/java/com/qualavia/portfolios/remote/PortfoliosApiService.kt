/*
 * Declares the Retrofit wallet-portfolio endpoints that PortfoliosApiHelperImp calls. Every method
 * suspends and returns a Retrofit Response, so callers get the HTTP status as well as the parsed
 * body.
 */
package com.qualavia.portfolios.remote

import com.qualavia.exchange.model.Portfolio
import com.qualavia.network.base.ApiService
import com.qualavia.portfolios.model.PortfolioSummery
import com.qualavia.portfolios.model.VirtualDeposit
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PortfoliosApiService  : ApiService {
    @GET("/wallet/portfolios/summary")
    suspend fun getPortfoliosSummery(): Response<PortfolioSummery>

    /**
     * The helper uppercases the symbol before it fills this path segment.
     */
    @GET("/wallet/portfolios/items/{symbol}")
    suspend fun getSymbolPortfolio(@Path("symbol") symbol: String): Response<Portfolio>

    /**
     * A null symbol omits the query parameter.
     */
    @GET("/wallet/portfolios")
    suspend fun getPortfolioChanges(@Query("symbol") symbol: String?): Response<List<Portfolio>>

    @GET("/wallet/virtual/deposit")
    suspend fun getVirtualDepositStatus(): Response<VirtualDeposit>

    /**
     * Uses the same path as the status GET; the caller prebuilds the body.
     */
    @POST("/wallet/virtual/deposit")
    suspend fun virtualDeposit(@Body body : RequestBody): Response<VirtualDeposit>
}
