/*
 * Declares the Retrofit endpoints for referrals as suspend functions, each returning a Response
 * that wraps the parsed model. Some endpoints share a path. Both POSTs to misc/referral/make
 * differ only in whether a JSON body is sent and whether Referral or ReferralInfo comes back. Both
 * GETs to misc/referral differ in whether the page and sort query parameters are added and whether
 * Referral or ReferralInfo items are parsed.
 */
package com.qualavia.referral.remote

import com.qualavia.network.base.ApiService
import com.qualavia.referral.model.FriendOfReferral
import com.qualavia.referral.model.Referral
import com.qualavia.referral.model.ReferralCount
import com.qualavia.referral.model.ReferralInfo
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ReferralApiService : ApiService {
    @POST("misc/referral/make")
    suspend fun generateReferral(): Response<Referral>

    @GET("misc/referral")
    suspend fun getReferral(): Response<List<Referral>>

    @GET("misc/referral/count")
    suspend fun getReferralCount(): Response<ReferralCount>

    @GET("misc/referral/friends/count")
    suspend fun getFriendsCount(): Response<Int>

    @POST("misc/referral/make/{referral_code}")
    suspend fun gerReferralNumberOfUse(
        @Path("referral_code") referralCode: String,
    ): Response<Referral>

    /**
     * The escaped dollar sign makes the query key the literal "$sortby".
     */
    @GET("misc/referral")
    suspend fun getReferrals(
        @Query("page") page: String,
        @Query("\$sortby") sortby: String,
    ): Response<List<ReferralInfo>>

    @GET("misc/referral/items/{referralId}")
    suspend fun getReferralInfo(
        @Path("referralId") referralId: String,
    ): Response<ReferralInfo>

    /**
     * Here the id fills the path segment as a Long, whereas getReferralInfo takes it as a String.
     */
    @PUT("misc/referral/{referralId}")
    suspend fun editReferral(
        @Path("referralId") referralId: Long,
        @Body body: RequestBody,
    ): Response<ReferralInfo>

    @GET("misc/referral/friends")
    suspend fun getFriendsOfReferralId(
        @Query("referral_refer") referralRefer: Long,
    ): Response<List<FriendOfReferral>>

    @POST("misc/referral/make")
    suspend fun generateReferralCode(
        @Body body: RequestBody,
    ): Response<ReferralInfo>
}
