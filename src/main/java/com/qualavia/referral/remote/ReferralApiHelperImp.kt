/*
 * Wraps each call on the referral Retrofit service in remoteModule.safeApiCall, so callers get
 * whatever that wrapper returns rather than a raw Response. Most methods just forward their
 * arguments, turning numeric ids or the page number into strings where the service expects them.
 * The two write methods first build a Gson JsonObject and convert it into a request body. No state
 * is kept between calls beyond the injected service and module.
 */
package com.qualavia.referral.remote

import com.qualavia.network.RemoteModule
import com.qualavia.network.base.BaseApiHelper
import com.google.gson.JsonObject
import util.toRequestBody
import javax.inject.Inject

class ReferralApiHelperImp @Inject constructor(
    private val referralApi: ReferralApiService,
    remoteModule: RemoteModule,
) : BaseApiHelper(remoteModule) {
    suspend fun generateReferral() = remoteModule.safeApiCall {
        referralApi.generateReferral()
    }

    suspend fun getReferral() = remoteModule.safeApiCall {
        referralApi.getReferral()
    }

    suspend fun getReferralCount() = remoteModule.safeApiCall {
        referralApi.getReferralCount()
    }

    suspend fun getFriendsCount() = remoteModule.safeApiCall {
        referralApi.getFriendsCount()
    }

    suspend fun gerReferralNumberOfUse(referralCode: String) = remoteModule.safeApiCall {
        referralApi.gerReferralNumberOfUse(referralCode = referralCode)
    }

    suspend fun getReferrals(page: Int) = remoteModule.safeApiCall {
        // The sort value is always the fixed string "-id", and page is sent as its decimal string,
        // so 2 becomes "2".
        referralApi.getReferrals(page = page.toString(), sortby = "-id")
    }

    suspend fun getReferralInfo(referralId: Long) = remoteModule.safeApiCall {
        referralApi.getReferralInfo(referralId = referralId.toString())
    }

    suspend fun editReferral(
        note: String?,
        referralId: Long,
    ) = remoteModule.safeApiCall {
        val requestBody =
            JsonObject()
                .apply {
                    // Gson's addProperty stores JsonNull for a null String, so a null note is sent
                    // as an explicit null rather than left out.
                    addProperty("note", note)
                }.toRequestBody()
        referralApi.editReferral(referralId = referralId, body = requestBody)
    }

    suspend fun getFriendsOfReferralId(referralId: Long) = remoteModule.safeApiCall {
        referralApi.getFriendsOfReferralId(referralRefer = referralId)
    }

    suspend fun generateReferralCode(
        referredBaseShare: Int,
        note: String?,
    ) = remoteModule.safeApiCall {
        val requestBody =
            JsonObject()
                .apply {
                    addProperty("referredBaseShare", referredBaseShare)
                    // Unlike editReferral, a null note is left out of the body entirely here.
                    note?.let {
                        addProperty("note", it)
                    }
                }.toRequestBody()
        referralApi.generateReferralCode(body = requestBody)
    }
}
