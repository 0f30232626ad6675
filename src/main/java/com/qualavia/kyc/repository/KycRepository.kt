/*
 * Declares the KYC calls as Flows of Result, including an OTP request by national code.
 */
package com.qualavia.kyc.repository

import app.state.Result
import kotlinx.coroutines.flow.Flow

/**
 * The members callers use; KYCRepositoryImp supplies the behaviour.
 */
interface KycRepository {
    fun kycPromotion(type: String, eventType: String): Flow<Result>
    fun kycSejamApproveInfo(challenge: String): Flow<Result>
    fun kycSejamRequestOtp(nationalCode: String): Flow<Result>
    /**
     * Verifying sends the code together with the challenge.
     */
    fun kycSejamVerifyOtp(code: String, challenge: String): Flow<Result>
}
