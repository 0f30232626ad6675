package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import com.qualavia.auth.model.SectionType
import com.qualavia.user.model.RegisterStepType
import com.qualavia.user.remote.UserApiHelperImp
import kotlinx.coroutines.flow.flow

/**
 * Each method returns a cold flow, so the helper call runs again on every collection. Collectors
 * always get Loading first, then one item built from the helper's result.
 */
class UserRepositoryImp(private val userApiHelper: UserApiHelperImp) {

    fun resetPassword(xAccessToken: String, newPassword: String) = flow {
        emit(Loading)
        // A result that is neither Success nor Error emits Loading a second time instead of a
        // final result.
        when (val resetPasswordResponse = userApiHelper.resetPassword(xAccessToken, newPassword)) {
            is Success -> emit(Success(resetPasswordResponse.data))
            is Error -> emit(
                Error(
                    resetPasswordResponse.exception,
                    resetPasswordResponse.errorCode
                )
            )
            else -> emit(Loading)
        }
    }


    fun setNewPassword(xAccessToken: String, newPassword: String) = flow {
        emit(Loading)
        when (val signUpResponse = userApiHelper.setNewPassword(xAccessToken, newPassword)) {
            is Success -> emit(Success(signUpResponse.data))
            is Error -> emit(
                Error(
                    signUpResponse.exception,
                    signUpResponse.errorCode
                )
            )
            else -> emit(Loading)
        }
    }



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

    fun setNewPassword(
        loginStepType: RegisterStepType,
        password: String,
        challenge: String
    ) = flow {
        emit(Loading)
        // Unlike the token-based overload, this calls changePassword with the challenge. A result
        // that is neither Success nor Error emits nothing, so Loading is the only item.
        when (val signInResponse =
           userApiHelper.changePassword(password, challenge)) {
            is Success -> emit(Success(signInResponse.data))
            is Error -> emit(
                Error(
                    signInResponse.exception,
                    signInResponse.errorCode
                )
            )
            else -> {
            }
        }
    }

    fun retryImportantLogin(
        section: SectionType,
        step: String,
        input: Pair<String, String>,
        challenge: String
    ) = flow {
        emit(Loading)
        // The helper receives the section's toString() form, not the SectionType itself.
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

    fun registerWithMobile(
        mobile: String,
        fcmId: String,
        referralId: String
    ) = flow {
        emit(Loading)
        // Here too, any other result leaves Loading as the only emission.
        when (val withMobileResponse = userApiHelper.registerWithMobile(mobile, fcmId, referralId)) {
            is Success -> emit(Success(withMobileResponse.data))
            is Error -> emit(
                Error(
                    withMobileResponse.exception,
                    withMobileResponse.errorCode
                )
            )
            else -> {
            }
        }
    }

}
