/*
 * Declares the Retrofit endpoints behind the KYC helper: a promotion GET, and three POSTs for the
 * Sejam OTP steps of request, verify and approve. Each returns a retrofit2 Response, so status and
 * body can be read separately.
 */
package com.qualavia.kyc.remote

import com.qualavia.kyc.model.PromotionItem
import com.qualavia.kyc.model.SejamApproveResponse
import com.qualavia.kyc.model.SejamRequestOtpBody
import com.qualavia.kyc.model.SejamRequestOtpResponse
import com.qualavia.kyc.model.SejamVerifyOtpBody
import com.qualavia.kyc.model.SejamVerifyOtpResponse
import com.qualavia.network.base.ApiService
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface KYCApiService : ApiService {

    @GET("data-exporter/promotion")
    suspend fun kycPromotion(
        @Query("type") type: String,
        @Query("event_type") eventType: String
    ): Response<List<PromotionItem>>

    /**
     * Type and step are fixed in the path's query string, so only the body varies.
     */
    @POST("oauth/kyc?type=SEJAM&step=REQUEST_OTP")
    suspend fun kycSejamRequestOtp(@Body sejamRequestOtpBody: SejamRequestOtpBody): Response<SejamRequestOtpResponse>

    @POST("oauth/kyc")
    suspend fun kycSejamVerifyOtp(
        @Query("challenge") challenge: String,
        @Body sejamVerifyOtpBody: SejamVerifyOtpBody
    ): Response<SejamVerifyOtpResponse>

    /**
     * Same path as verification; only the missing body and the response type differ.
     */
    @POST("oauth/kyc")
    suspend fun kycSejamApproveInfo(
        @Query("challenge") challenge: String,
    ): Response<SejamApproveResponse>

}
