/*
 * Wraps calls on the user API helper into cold flows of Result states for login, registration,
 * password reset, two-factor, session and profile requests. Each flow emits Loading, waits for one
 * helper call, then emits a new Success with the returned data or a new Error with the exception
 * and error code. Any other result adds nothing, except in updateBasics and retryImportantLogin,
 * which emit Loading again. The class also keeps state read from SharedPrefHelper at construction:
 * a saved login value, the session token and two masking flags. The mask setters write the
 * preference and the flow together, and saveLoginResponse and beforeTokenRefresh tie the class to
 * the token lifecycle.
 */
package com.qualavia.user.repository

import androidx.lifecycle.MutableLiveData
import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.auth.model.SectionType
import com.qualavia.network.base.BaseRepository
import com.qualavia.network.base.NetworkStateHolder
import com.qualavia.user.model.RegisterStepType
import com.qualavia.user.remote.UserApiHelperImp
import com.qualavia.user.remote.importantLoginWithPair
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import prefs.SharedPrefHelper

/**
 * The same UserApiHelperImp instance is handed to BaseRepository and is the target of every
 * request method below.
 */
class UserRepositoryImp @Inject constructor(
    override val sharedPrefHelper: SharedPrefHelper,
    internal val userApiHelper: UserApiHelperImp,
    internal val userStateModule: NetworkStateHolder
) : UserRepository, BaseRepository(userApiHelper) {

    /**
     * Read once with getSavedValue at construction. Later preference changes reach this flow only
     * if something sets its value.
     */
    val isLoggedInFlow = MutableStateFlow(sharedPrefHelper.getSavedValue())
    /**
     * Holds the token read at construction. saveLoginResponse is the only method here that updates
     * it, by reading the token from preferences again.
     */
    override val sessionTokenFlow = MutableStateFlow(sharedPrefHelper.getToken())
    /**
     * A LiveData holder of the same saved value as isLoggedInFlow, read at construction. The two
     * are separate holders, so setting one does not change the other.
     */
    val savedValue = MutableLiveData(sharedPrefHelper.getSavedValue())
    /**
     * Reads preferences on every call instead of using sessionTokenFlow, so a token saved by any
     * path counts. Any non-null token means logged in, and no validity check is made.
     */
    override fun isLoggedIn(): Boolean {
        return sharedPrefHelper.getToken() != null
    }
    /**
     * Must stay above the mask flows because Kotlin runs property initializers in declaration
     * order. Moving maskEmailFlow or maskBalanceFlow above this line would make them read it
     * before it is assigned.
     */
    private val sharedPreferences =
        sharedPrefHelper.sharedPreferences
    /**
     * Starts from the stored mask_email preference, or false when none is stored. setMaskEmail
     * keeps the preference and this flow in step.
     */
    override val maskEmailFlow = MutableStateFlow(sharedPreferences.getBoolean("mask_email", false))
    private val _mask = MutableLiveData<Boolean>()
    /**
     * Works like maskEmailFlow but uses the key maskBalanceOfUser. This key must match the one
     * setMaskBalance writes, or the saved choice is not read back on the next start.
     */
    val maskBalanceFlow = MutableStateFlow(sharedPreferences.getBoolean("maskBalanceOfUser", false))

    /**
     * The flow is cold: nothing is sent until it is collected, and each new collection calls the
     * helper again. It has no flowOn, so it runs on the collector's dispatcher, unlike most
     * methods here.
     */
    override fun activeGoogleAuthenticator(token: String): Flow<Result> = flow {
        // Loading goes out first so a collector can show progress before the helper call suspends.
        emit(Loading)
        // Only Success and Error are forwarded. For any other Result from the helper the flow
        // completes after Loading, so the collector's last value is Loading.
        when (val result = userApiHelper.activeGoogleAuthenticator(token)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }

    /**
     * Same shape as activeGoogleAuthenticator, but the token goes to the deactivate call. This one
     * also runs on the collector's dispatcher.
     */
    override fun deactivateGoogleAuthenticator(token: String): Flow<Result> = flow {
        emit(Loading)
        when (val result = userApiHelper.deactivateGoogleAuthenticator(token)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }

    /**
     * Passes the session id straight to the helper. No flowOn is applied, so the call runs where
     * the flow is collected.
     */
    override fun deleteSession(id: String): Flow<Result> = flow {
        emit(Loading)
        when (val result = userApiHelper.deleteSession(id)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }

    /**
     * flowOn(Dispatchers.IO) moves the helper call and the emits above it to the IO pool.
     * Downstream collection stays on the caller's context.
     */
    override fun editDefaultReferralCode(id: Long): Flow<Result> = flow {
        emit(Loading)
        when (val result = userApiHelper.editDefaultReferralCode(id)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Sends only the email to the helper. forgetPasswordByMobile below works the same way with a
     * mobile number.
     */
    override fun forgetPasswordByEmail(email: String): Flow<Result> = flow {
        emit(Loading)
        when (val result = userApiHelper.forgetPasswordByEmail(email)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

    override fun forgetPasswordByMobile(mobile: String): Flow<Result> = flow {
        emit(Loading)
        when (val result = userApiHelper.forgetPasswordByMobile(mobile)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

    override fun generateGAQR(): Flow<Result> = flow {
        emit(Loading)
        when (val result = userApiHelper.generateGAQR()) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

    /**
     * getSessions has no flowOn, so the helper call runs on the collector's dispatcher.
     */
    override fun getSessions(): Flow<Result> = flow {
        emit(Loading)
        when (val result = userApiHelper.getSessions()) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }

    override fun getUserInfo(): Flow<Result> = flow {
        emit(Loading)
        when (val result = userApiHelper.getUserInfo()) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Calls the helper's getAccountInfo, so this method and getUserInfo use different helper
     * methods even though their shapes match.
     */
    override fun getUserProfile(): Flow<Result> = flow {
        emit(Loading)
        when (val result = userApiHelper.getAccountInfo()) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

    override fun setNewPassword(
        loginStepType: RegisterStepType,
        password: String,
        challenge: String
    ): Flow<Result> = flow {
        emit(Loading)
        // Unlike the token-based overload, this calls changePassword with the challenge.
        when (val result =
            userApiHelper.changePassword(password, challenge)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Differs from resetPassword only in which helper method it calls. Both pass the access token
     * first and the new password second.
     */
    override fun setNewPassword(xAccessToken: String, newPassword: String): Flow<Result> = flow {
        emit(Loading)
        when (val result = userApiHelper.setNewPassword(xAccessToken, newPassword)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

    override fun resetPassword(xAccessToken: String, newPassword: String): Flow<Result> = flow {
        emit(Loading)
        when (val result = userApiHelper.resetPassword(xAccessToken, newPassword)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

    /**
     * token may be null and is forwarded as it is. loginWithMobile below follows the same pattern
     * with a mobile number.
     */
    override fun loginWithEmail(email: String, password: String, token: String?): Flow<Result> = flow {
        emit(Loading)
        when (val result = userApiHelper.loginWithEmail(email, password, token)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

    override fun loginWithMobile(mobile: String, password: String, token: String?): Flow<Result> = flow {
        emit(Loading)
        when (val result = userApiHelper.loginWithMobile(mobile, password, token)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Only reports the server result. It does not clear the stored token or change
     * sessionTokenFlow.
     */
    override fun logout(token: String?): Flow<Result> = flow {
        emit(Loading)
        when (val result = userApiHelper.logout(token)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

    /**
     * password and referralCode may be null and reach the helper unchanged. registerWithMobile
     * mirrors this for a mobile number.
     */
    override fun registerWithEmail(email: String, password: String?, referralCode: String?): Flow<Result> = flow {
        emit(Loading)
        when (val result = userApiHelper.registerWithEmail(email, password, referralCode)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

    override fun registerWithMobile(mobile: String, password: String?, referralCode: String?): Flow<Result> = flow {
        emit(Loading)
        when (val result = userApiHelper.registerWithMobile(mobile, password, referralCode)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Calls the same helper method as verifyResetPasswordMobile. Only sendToEmail differs: true
     * here and false there, while the mobile and otp arguments are passed the same way.
     */
    fun verifyResetPasswordEmail(
        mobile: String, otp: String
    ) = flow {
        emit(Loading)
        when (val result =
            userApiHelper.verifyResetPasswordEmailV2(
                mobile = mobile,
                otp = otp,
                sendToEmail = true
            )) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Uses verifyResetPasswordEmailV2 with sendToEmail set to false. Keep the named arguments if
     * that helper's parameter order changes.
     */
    fun verifyResetPasswordMobile(
        mobile: String, otp: String
    ) = flow {
        emit(Loading)
        when (val result =
            userApiHelper.verifyResetPasswordEmailV2(
                mobile = mobile,
                otp = otp,
                sendToEmail = false
            )) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

    /**
     * All arguments except section may be null, and they are passed through unchanged. A non-null
     * otpCooldown pair is sent as the body's one property.
     */
    override fun importantLogin(
        section: SectionType,
        remaining: Int?,
        token: String?,
        otpCooldown: Pair<String, String>?,
        otp: String?
    ): Flow<Result> = flow {
        emit(Loading)
        // section is sent as its toString text, remaining as stepNumber and token as stepType. The
        // helper's parameter names, not the names here, decide what each value means.
        when (val result = userApiHelper.importantLoginWithPair(
            sectionType = section.toString(),
            stepNumber = remaining,
            stepType = token,
            firstPair = otpCooldown,
            challenge = otp
        )) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

    /**
     * code may be null while challenge is required. Both go to the helper in that order.
     */
    override fun importantLoginVerify(code: String?, challenge: String): Flow<Result> = flow {
        emit(Loading)
        when (val result = userApiHelper.importantLoginVerify(code, challenge)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

    /**
     * The argument order differs from importantLoginVerify: challenge comes first here and code
     * second, so callers must not swap them.
     */
    override fun importantLoginVerifyByEmail(
        challenge: String?,
        code: String?,
        step: String
    ): Flow<Result> = flow {
        emit(Loading)
        // The step argument is sent as the helper's emailToken parameter.
        when (val result = userApiHelper.importantLoginVerifyByEmail(
            challenge = challenge,
            code = code,
            emailToken = step
        )) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Sends code and then challenge to importantRegisterVerifyV2, on the IO dispatcher.
     */
    fun importantRegisterVerifyV2(
        loginStepType: RegisterStepType,
        code: String,
        challenge: String
    ) = flow {
        emit(Loading)
        when (val result = userApiHelper.importantRegisterVerifyV2(code, challenge)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Sends the FCM id without flowOn, so the call runs on the collector's context.
     */
    fun updateFCMId(
        fcmId: String
    ) = flow {
        emit(Loading)
        when (val result = userApiHelper.updateFCMId(fcmId)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }

    /**
     * otp is passed before mobileNumber, in the order the helper's verifyEmail takes them.
     */
    fun verifyEmail(
        otp: String,
        mobileNumber: String
    ) = flow {
        emit(Loading)
        when (val result = userApiHelper.verifyEmail(otp, mobileNumber)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }

    /**
     * Sends only the otp. Like verifyMobileNumber below, it has no flowOn and runs where it is
     * collected.
     */
    fun verifyResetPasswordEmailOTP(
        otp: String
    ) = flow {
        emit(Loading)
        when (val result = userApiHelper.verifyResetPasswordEmailOTP(otp)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }

    fun verifyMobileNumber(
        otp: String
    ) = flow {
        emit(Loading)
        when (val result = userApiHelper.verifyMobileNumber(otp)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }


    override fun getLoginFlow(
        section: SectionType,
        type: String
    ): Flow<Result> = flow {
        emit(Loading)
        // section is sent as the helper's type and type as its step. Keep this mapping if
        // the parameters are renamed.
        when (val result = userApiHelper.getLoginFlow(
            type = section,
            step = type
        )) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)


    /**
     * No replay: a late collector never receives a signal that was emitted before it
     * started collecting.
     */
    val refreshSignal = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    // Signals collectors that the token is about to be refreshed.
    override fun beforeTokenRefresh() {
        // tryEmit is used because this override is not a suspend function. It never waits, and its
        // Boolean result is not checked. The flow has no replay and a one-slot buffer, so a signal
        // that finds the buffer full is dropped.
        refreshSignal.tryEmit(true)
    }


    /**
     * Here an unmatched result emits a second Loading instead of nothing, so the collector's last
     * value is still Loading. No flowOn is applied.
     */
    fun updateBasics(xAccessToken: String, mobile: String, email: String) =
        flow {
            emit(Loading)
            when (val updateUserBasicsResponse =
                userApiHelper.updateBasics(xAccessToken, mobile, email)) {
                is Success -> emit(Success(updateUserBasicsResponse.data))
                is Error -> emit(
                    Error(
                        updateUserBasicsResponse.exception,
                        updateUserBasicsResponse.errorCode
                    )
                )
                else -> emit(Loading)
            }
        }

    /**
     * The arguments are passed by position, so their order must match retryImportantLoginWithPair.
     * section is turned into text with toString, as in importantLogin, and input is the pair that
     * is sent.
     */
    fun retryImportantLogin(
        section: SectionType,
        step: String,
        input: Pair<String, String>,
        challenge: String
    ) = flow {
        emit(Loading)
        when (val signUpImportantResponse =
           userApiHelper.retryImportantLoginWithPair(
                section.toString(),
                step,
                input,
                challenge
            )) {
            is Success -> emit(Success(signUpImportantResponse.data))
            is Error -> emit(
                Error(
                    signUpImportantResponse.exception,
                    signUpImportantResponse.errorCode
                )
            )
            else -> emit(Loading)
        }
    }

    /**
     * Same pattern as getUserInfo, but it goes through the helper's getUser and runs on IO.
     */
    override fun getUser(): Flow<Result> = flow {
        emit(Loading)
        when (val result = userApiHelper.getUser()) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> {}
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Writes the preference first and then the flow, so a later start reads the same value that
     * collectors see now.
     */
    override fun setMaskEmail(isMask: Boolean) {
        // apply writes to disk in the background. The flow below is set at once, while the write
        // may still be pending.
        sharedPreferences.edit().putBoolean("mask_email", isMask).apply()
        maskEmailFlow.value = isMask
    }

    /**
     * Same write-then-publish steps as setMaskEmail, using the maskBalanceOfUser key.
     */
    override fun setMaskBalance(isMasked: Boolean) {
        sharedPreferences.edit().putBoolean("maskBalanceOfUser", isMasked).apply()
        maskBalanceFlow.value = isMasked
    }

    /**
     * Stored through the remote module, which keeps the login it sends with requests; the session
     * token flow then follows the stored token.
     */
    override fun saveLoginResponse(importantLoginResponse: ImportantLoginResponse) {
        // Must run before the next line, which reads the token from preferences rather than from
        // importantLoginResponse.
        userApiHelper.remoteModule.saveLoginResponse(importantLoginResponse)
        // Publishes whatever getToken now returns, which may be null, to collectors of
        // sessionTokenFlow.
        sessionTokenFlow.value = sharedPrefHelper.getToken()
    }

}
