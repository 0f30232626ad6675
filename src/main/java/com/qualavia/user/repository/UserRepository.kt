/*
 * Declares the user and session operations that screens call. Requests to the server come back as
 * a Flow<Result> for the caller to collect. isLoggedIn answers at once, and setMaskEmail,
 * setMaskBalance and saveLoginResponse return nothing. sessionTokenFlow and maskEmailFlow are
 * StateFlows, so a new collector gets the latest value first.
 */
package com.qualavia.user.repository

import app.state.Result
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.auth.model.SectionType
import com.qualavia.user.model.RegisterStepType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import prefs.SharedPrefHelper

/**
 * The members that screens call and UserRepositoryImp declares.
 */
interface UserRepository {
    val sharedPrefHelper: SharedPrefHelper
    val sessionTokenFlow: StateFlow<String?>
    val maskEmailFlow: StateFlow<Boolean>
    fun deactivateGoogleAuthenticator(token: String): Flow<Result>
    fun deleteSession(id: String): Flow<Result>
    fun editDefaultReferralCode(id: Long): Flow<Result>
    fun generateGAQR(): Flow<Result>
    fun getSessions(): Flow<Result>
    fun getUserInfo(): Flow<Result>
    fun getUserProfile(): Flow<Result>
    fun loginWithEmail(email: String, password: String, token: String?): Flow<Result>
    fun loginWithMobile(mobile: String, password: String, token: String?): Flow<Result>
    fun logout(token: String?): Flow<Result>
    fun registerWithEmail(email: String, password: String?, referralCode: String?): Flow<Result>
    fun registerWithMobile(mobile: String, password: String?, referralCode: String?): Flow<Result>
    fun importantLogin(section: SectionType, remaining: Int?, token: String?, otpCooldown: Pair<String, String>?, otp: String?): Flow<Result>
    fun importantLoginVerify(code: String?, challenge: String): Flow<Result>
    /**
     * Unlike importantLoginVerify, both challenge and code may be null here, and a step string is
     * sent as well.
     */
    fun importantLoginVerifyByEmail(challenge: String?, code: String?, step: String): Flow<Result>
    fun getLoginFlow(section: SectionType, type: String): Flow<Result>
    fun isLoggedIn(): Boolean
    fun activeGoogleAuthenticator(token: String): Flow<Result>
    fun getUser(): Flow<Result>
    fun setMaskEmail(isMask: Boolean)
    fun setMaskBalance(isMasked: Boolean)
    fun saveLoginResponse(importantLoginResponse: ImportantLoginResponse)
    fun forgetPasswordByEmail(email: String): Flow<Result>
    fun forgetPasswordByMobile(mobile: String): Flow<Result>
    /**
     * Two setNewPassword overloads exist: this one takes a register step and a challenge, and the
     * next takes an access token; Kotlin picks one by the argument types.
     */
    fun setNewPassword(loginStepType: RegisterStepType, password: String, challenge: String): Flow<Result>
    fun setNewPassword(xAccessToken: String, newPassword: String): Flow<Result>
    /**
     * Takes the same parameter types as the second setNewPassword, so callers can tell the two
     * apart only by name.
     */
    fun resetPassword(xAccessToken: String, newPassword: String): Flow<Result>
}
