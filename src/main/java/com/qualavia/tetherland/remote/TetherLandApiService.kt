/*
 * Declares the Retrofit endpoints for the TetherLand integration: buy and sell conversion under
 * bc-client, status, user info, registration and verification under oauth, and tether info under
 * market. Each call is suspend and returns a Response, so non-2xx statuses come back as values
 * rather than exceptions.
 */
package com.qualavia.tetherland.remote

import com.qualavia.network.base.ApiService
import com.qualavia.tetherland.model.TetherInfoDto
import com.qualavia.tetherland.model.TetherLandRegisterDto
import com.qualavia.tetherland.model.TetherLandUserInfoDto
import com.qualavia.tetherland.model.ThirdPartyStatus
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface TetherLandApiService : ApiService {

    /**
     * The Response<Void> type means no body is parsed, so callers can only check the status.
     */
    @POST("bc-client/convert/buy")
    suspend fun convertBuy(@Body body: RequestBody): Response<Void>

    @POST("bc-client/convert/sell")
    suspend fun convertSell(@Body body: RequestBody): Response<Void>

    @GET("oauth/third-parties/tetherland/process")
    suspend fun getInfo(): Response<ThirdPartyStatus>

    @GET("oauth/third-parties/tetherland/info")
    suspend fun getTetherLandUserInfo(): Response<TetherLandUserInfoDto>

    @GET("market/third-parties/tetherland/info")
    suspend fun getTetherInfo(): Response<TetherInfoDto>

    /**
     * Registration posts no body. Its reply uses the same type as verification.
     */
    @POST("oauth/third-parties/tetherland/register")
    suspend fun registerInTetherLand(): Response<TetherLandRegisterDto>

    @POST("oauth/third-parties/tetherland/verify")
    suspend fun verifyTetherLand(@Body body: RequestBody): Response<TetherLandRegisterDto>
}
