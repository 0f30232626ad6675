/*
 * Declares the Retrofit endpoints for collateral: reading assets, providers, statuses, history
 * pages and balance, and sending OTP, cancel and template requests. Every call suspends and
 * returns a Retrofit Response, so the status and error body are left for the caller to read.
 */
package com.qualavia.collateral.remote

import com.qualavia.collateral.model.CollateralAsset
import com.qualavia.collateral.model.CollateralBalanceResponse
import com.qualavia.collateral.model.CollateralHistoryItem
import com.qualavia.collateral.model.CollateralProviderResponseItem
import com.qualavia.collateral.model.CollateralStatusItem
import com.qualavia.collateral.model.CollateralTemplateBody
import com.qualavia.collateral.model.CollateralTemplateResponse
import com.qualavia.network.base.ApiService

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CollateralApiService : ApiService {

    /**
     * A leading slash resolves the path from the host root and drops any path in the base URL,
     * while paths without one, such as wallet/collateral/items, are appended to the base URL's
     * path.
     */
    @GET("/wallet/collateral/model")
    suspend fun getCollateralAssets(): Response<List<CollateralAsset>>

    /**
     * The backslash stops Kotlin string templating, so the query keys are literally $perpage and
     * $page.
     */
    @GET("wallet/collateral/items")
    suspend fun getCollateralHistoryItem(
        @Query("provider") provider: String?,
        @Query("asset") asset: String?,
        @Query("status") status: String?,
        @Query("\$perpage") perpage: Int,
        @Query("\$page") page: Int,
        @Query("user_id") userId: Long?
    ): Response<List<CollateralHistoryItem>>

    @GET("/wallet/collateral/provider")
    suspend fun getProviders(): Response<List<CollateralProviderResponseItem>>


    /**
     * Response<Void> carries no body, so success shows only in the status code.
     */
    @PUT("wallet/collateral/otp/{id}")
    suspend fun collateralOtp(
        @Header("X-Access-Token") xAccessToken: String?,
        @Path("id") id: Long
    ): Response<Void>

    @PUT("wallet/collateral/cancel/{id}")
    suspend fun cancelCollateralItem(
        @Header("X-Access-Token") xAccessToken: String?,
        @Path("id") id: Long
    ): Response<Void>

    @GET("/wallet/collateral/balance")
    suspend fun collateralBalance(
        @Query("asset") asset: String,
        @Query("amountIRR") amountIRR: Long
    ): Response<CollateralBalanceResponse>

    @GET("wallet/collateral/statuses")
    suspend fun getStatuses(): Response<List<CollateralStatusItem>>

    @POST("/wallet/collateral/template")
    suspend fun collateralTemplate(
        @Body sejamRequestOtpBody: CollateralTemplateBody
    ): Response<CollateralTemplateResponse>


}
