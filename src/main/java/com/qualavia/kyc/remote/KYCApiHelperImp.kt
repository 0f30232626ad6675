/*
 * Exposes the KYC calls as suspend functions, each forwarding one KYCApiService request inside
 * remoteModule.safeApiCall. The verify and approve steps are linked by the challenge string that
 * the OTP replies carry.
 */
package com.qualavia.kyc.remote

import com.qualavia.kyc.model.SejamRequestOtpBody
import com.qualavia.kyc.model.SejamVerifyOtpBody
import com.qualavia.network.RemoteModule
import com.qualavia.network.base.BaseApiHelper
import javax.inject.Inject

class KYCApiHelperImp @Inject constructor(
    private val kycApiService: KYCApiService,
    remoteModule: RemoteModule,
) : BaseApiHelper(remoteModule) {

    suspend fun kycPromotion(type: String, eventType: String) =
        remoteModule.safeApiCall { kycApiService.kycPromotion(type, eventType) }

    /**
     * Wraps the national code in SejamRequestOtpBody; the reply carries the challenge and flow.
     */
    suspend fun kycSejamRequestOtp(nationalCode: String) = remoteModule.safeApiCall {
        kycApiService.kycSejamRequestOtp(SejamRequestOtpBody(nationalCode = nationalCode))
    }

    /**
     * Sends the code in the body and the challenge as a query parameter.
     */
    suspend fun kycSejamVerifyOtp(code: String, challenge: String) = remoteModule.safeApiCall {
        kycApiService.kycSejamVerifyOtp(challenge, SejamVerifyOtpBody(code))
    }

    suspend fun kycSejamApproveInfo(challenge: String) =
        remoteModule.safeApiCall { kycApiService.kycSejamApproveInfo(challenge) }
}
