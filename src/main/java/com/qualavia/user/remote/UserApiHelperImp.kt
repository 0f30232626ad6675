/*
 * Wraps each user and authentication endpoint of UserApiService in a suspend call that returns a
 * Result. Most methods build a small Gson JsonObject from their arguments, turn it into a JSON
 * request body with toJsonRequestBody at the bottom of this file, and pass the Retrofit call as a
 * lambda to remoteModule.safeApiCall. generateGAQR is the exception and goes through
 * getHeadersFromApiCall. Access tokens go into the X-Access-Token header, and login flow state
 * goes into query parameters such as section, type, step, stage and challenge. The methods keep no
 * state between calls, so the caller has to carry the challenge and token values from one step to
 * the next.
 */
package com.qualavia.user.remote

import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.auth.model.SectionType
import com.qualavia.auth.model.StepType
import app.state.Result
import com.qualavia.network.RemoteModule
import com.qualavia.network.base.BaseApiHelper
import com.qualavia.user.model.Account
import com.qualavia.user.model.AccountInfo
import com.qualavia.user.model.Challenge
import com.qualavia.user.model.RegisterStepType
import com.qualavia.user.model.Session
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The constructor parameter remoteModule is not a property, so every remoteModule used below is
 * the member handed to BaseApiHelper. api is a public val so the top-level importantLoginWithPair
 * extension can reach it.
 */
class UserApiHelperImp @Inject constructor(
    val api: UserApiService,
    remoteModule: RemoteModule
) : BaseApiHelper(remoteModule) {

    suspend fun getLoginFlow(
        type: SectionType,
        step: String
    ) =
        remoteModule.safeApiCall { api.getLoginFlow(type.toString(), step) }

    suspend fun getUser() =
        remoteModule.safeApiCall { api.getUser() }

    // When a pair is given it is sent as the single property of the request body
    suspend fun retryImportantLoginWithPair(
        section: String,
        section2: String,
        temp: Pair<String, String>?,
        challenge: String
    ): Result {
        // Inside run, first and second are the pair's own values. With five strings plus a body,
        // the query becomes section=section, type=section2, step=otp, challenge=challenge and
        // retry=true.
        return temp?.run {
            val body = JsonObject().apply {
                addProperty(first, second)
            }
            remoteModule.safeApiCall {
                api.retryImportantLoginByBody(section, section2, "otp", challenge, "true", body.toJsonRequestBody())
            }
        } ?: remoteModule.safeApiCall {
            api.retryImportantLogin(section, section2, "otp", challenge, "true")
        }
    }

    suspend fun changePassword(newPassword: String, token: String): Result {
        val body = JsonObject().apply {
            addProperty("password", newPassword)
        }
        // The token travels in the X-Access-Token header, and only the password goes in the body.
        return remoteModule.safeApiCall { api.setNewPassword(token, body.toJsonRequestBody()) }
    }

    suspend fun getUserInfo() =
        remoteModule.safeApiCall { api.getUserInfo() }

    suspend fun logout(deviceId: String?): Result {
        // A null deviceId still sends a body, namely the empty object {}.
        val body = JsonObject().apply {
            deviceId?.let { addProperty("deviceId", it) }
        }
        return remoteModule.safeApiCall { api.logout(body.toJsonRequestBody()) }
    }

    suspend fun resetPassword(token: String, newPassword: String): Result {
        val body = JsonObject().apply {
            addProperty("password", newPassword)
        }

        return remoteModule.safeApiCall { api.resetPassword(token, body.toJsonRequestBody()) }
    }

    suspend fun updateBasics(token: String, mobile: String?, email: String?): Result {
        // Each field is added only when it is non-null, so with mobile null and email given the
        // body is {"email": ...}. With both null it is {}.
        val body = JsonObject().apply {
            mobile?.let { addProperty("mobile", it) }
            email?.let { addProperty("email", it) }
        }
        return remoteModule.safeApiCall { api.updateBasics(token, body.toJsonRequestBody()) }
    }

    suspend fun getVerifyEmailCode(): Result =
        remoteModule.safeApiCall { api.getVerifyEmailCode() }

    suspend fun verifyEmail(code: String, token: String): Result {
        return remoteModule.safeApiCall {
            // Unlike the header-token methods, the token here goes inside the JSON body next to
            // the code.
            val body = JsonObject().apply {
                addProperty("code", code)
                addProperty("token", token)
            }
            api.verifyEmail(body.toJsonRequestBody())
        }
    }

    suspend fun verifyMobileNumber(code: String): Result {
        return remoteModule.safeApiCall {
            val body = JsonObject().apply {
                addProperty("code", code)
            }
            api.verifyMobileNumber(body.toJsonRequestBody())
        }
    }

    suspend fun registerWithGoogle(token: String, step: String): Result {
        return remoteModule.safeApiCall {
            val body = JsonObject().apply {
                // The same token argument is sent under a key chosen by step. For example,
                // MOBILE_OTP gives {"otp": token} and EMAIL_OTP gives {"code": token}. A step
                // matching no branch sends {} with the step still in the query.
                when (step) {
                    RegisterStepType.GOOGLE_OAUTH.type -> addProperty("token", token)
                    RegisterStepType.MOBILE_OTP.type -> addProperty("otp", token)
                    StepType.EMAIL_VERIFY.type -> addProperty("code", token)
                    RegisterStepType.EMAIL_OTP.type -> addProperty("code", token)
                }
            }
            api.register("google", step, body.toJsonRequestBody())
        }
    }

    suspend fun registerWithEmail(email: String, password: String?, code: String?): Result {
        return remoteModule.safeApiCall {
            // Gson's addProperty stores a null value as JSON null, so password and verificationId
            // are present even when null. This differs from the ?.let pattern used elsewhere.
            val body = JsonObject().apply {
                addProperty("email", email)
                addProperty("password", password)
                addProperty("verificationId", code)
            }
            api.register("email", "credentials", body.toJsonRequestBody())
        }
    }

    suspend fun registerWithMobile(mobile: String, password: String?, code: String?): Result {
        return remoteModule.safeApiCall {
            val body = JsonObject().apply {
                addProperty("mobile", mobile)
                addProperty("password", password)
                addProperty("verificationId", code)
            }
            api.register("mobile", "credentials", body.toJsonRequestBody())
        }
    }

    /**
     * Generic form of the register call: the body holds exactly the one key and value given, and
     * type and step are forwarded unchanged to the query.
     */
    suspend fun register(type: String, step: String, key: String, value: String): Result {
        return remoteModule.safeApiCall {
            val body = JsonObject()
            body.addProperty(key, value)
            api.register(type, step, body.toJsonRequestBody())
        }
    }

    suspend fun loginWithMobile(mobile: String, password: String, recaptchaToken: String?): Result {
        val body = JsonObject().apply {
            addProperty("mobile", mobile)
            addProperty("password", password)
            recaptchaToken?.let { addProperty("deviceId", it) }
        }
        // Sent as POST /oauth/login?type=mobile&step=1 with the credentials in the body.
        return remoteModule.safeApiCall { api.login("mobile", 1, body.toJsonRequestBody()) }
    }

    suspend fun loginWithEmail(email: String, password: String, recaptchaToken: String?): Result {
        val body = JsonObject().apply {
            addProperty("email", email)
            addProperty("password", password)
            recaptchaToken?.let { addProperty("deviceId", it) }
        }
        return remoteModule.safeApiCall { api.login("email", 1, body.toJsonRequestBody()) }
    }

    suspend fun getSessions(): Result =
        remoteModule.safeApiCall { api.getSessions() }

    suspend fun editDefaultReferralCode(id: Long) : Result {
        return remoteModule.safeApiCall {
            val body = JsonObject().apply {
                // The Long is written as a JSON number, and this goes to the same PUT profile
                // endpoint as editAccount, but with a different body.
                addProperty("default_referral_code_id", id)
            }
            api.editAccount(body.toJsonRequestBody())
        }
    }

    suspend fun editAccount(accounts: List<Account>): Result {
        return remoteModule.safeApiCall {
            // Two accounts produce
            // {"accounts":[{"account":v1,"type":t1},{"account":v2,"type":t2}]}. An empty list
            // still sends {"accounts":[]}.
            val body = JsonObject().apply {
                val accountJson = JsonArray()
                accounts.forEach {
                    val obj = JsonObject()
                    obj.addProperty("account", it.value)
                    obj.addProperty("type", it.type)
                    accountJson.add(obj)
                }
                add("accounts", accountJson)
            }
            api.editAccount(body.toJsonRequestBody())
        }
    }

    suspend fun getAccountInfo(): Result {
        return remoteModule.safeApiCall { api.getAccountInfo() }
    }

    suspend fun setNewPassword(token: String, newPassword: String): Result {
        return remoteModule.safeApiCall {
            val body = JsonObject().apply {
                addProperty("password", newPassword)
            }
            api.setNewPassword(token, body.toJsonRequestBody())
        }
    }

    suspend fun getResetPasswordVerifyEmailCode(): Result {
        return remoteModule.safeApiCall { api.getResetPasswordVerifyEmailCode() }
    }

    suspend fun forgetPasswordByEmail(email: String): Result {
        val body = JsonObject().apply {
            addProperty("email", email)
        }
        return remoteModule.safeApiCall {
            // The arguments map to the query type=email, section=forget_password, step=email and
            // stage=1 on the login endpoint, with {"email": email} as the body.
            api.forgetPass("email", "forget_password", "email", 1, body.toJsonRequestBody())
        }
    }

    suspend fun importantLoginVerifyByEmail(
        challenge: String?,
        code: String?,
        emailToken: String
    ): Result {
        val body = JsonObject().apply {
            // A null code is kept as JSON null, so the body is {"code":null}.
            addProperty("code", code)
        }
        return remoteModule.safeApiCall {
            // emailToken is sent as the step query parameter. A null challenge is dropped from the
            // query by Retrofit.
            api.importantLoginVerify2(challenge, emailToken, body.toJsonRequestBody())
        }
    }

    suspend fun importantLoginVerifyByGoogleAuthenticator(
        challenge: String,
        code: String
    ): Result {
        val body = JsonObject().apply {
            addProperty("code", code)
        }
        // The challenge goes in the query and the code in the body, both on POST /oauth/login.
        return remoteModule.safeApiCall { api.importantLoginVerify(challenge, body.toJsonRequestBody()) }
    }

    suspend fun importantRegisterVerify(
        code: String,
        challenge: String
    ): Result {
        val body = JsonObject().apply {
            addProperty("code", code)
        }
        // Posts to /oauth/register, while importantRegisterVerifyV2 below sends the identical body
        // to /oauth/v2/register.
        return remoteModule.safeApiCall { api.importantRegisterVerify(challenge, body.toJsonRequestBody()) }
    }

    suspend fun importantRegisterVerifyV2(
        code: String,
        challenge: String
    ): Result {
        val body = JsonObject().apply {
            addProperty("code", code)
        }
        return remoteModule.safeApiCall { api.importantRegisterVerifyV2(challenge, body.toJsonRequestBody()) }
    }

    /* Active Google Authenticator */
    suspend fun activeGoogleAuthenticator(token: String): Result {
        return remoteModule.safeApiCall { api.activeGoogleAuthenticator(token) }
    }

    /* Deactivate Google Authenticator */
    suspend fun deactivateGoogleAuthenticator(token: String): Result {
        return remoteModule.safeApiCall { api.deactivateGoogleAuthenticator(token) }
    }

    /* Generate Google Authenticator Barcode */
    @Suppress("UNCHECKED_CAST")
    suspend fun generateGAQR(): Result =
        remoteModule.getHeadersFromApiCall { api.generateGAQR() }

    suspend fun updateFCMId(fcmId: String): Result {
        return remoteModule.safeApiCall {
            val body = JsonObject().apply {
                // The fcmId is sent under the key deviceId, the same key logout uses.
                addProperty("deviceId", fcmId)
            }
            api.updateFCMId(body.toJsonRequestBody())
        }
    }

    suspend fun verifyResetPasswordEmailOTP(code: String): Result {
        return remoteModule.safeApiCall {
            val body = JsonObject().apply {
                addProperty("code", code)
            }
            api.verifyResetPasswordEmailOTP(body.toJsonRequestBody())
        }
    }

    suspend fun deleteSession(id: String): Result {
        return remoteModule.safeApiCall { api.deleteSession(id) }
    }

    suspend fun forgetPasswordByMobile(mobile: String): Result =
        remoteModule.safeApiCall { forgetPasswordByMobileRequest(JsonObject().apply { addProperty("mobile", mobile) }) }

    /**
     * Reset-password code check; sendToEmail tells whether the code went to the email or the mobile.
     */
    suspend fun verifyResetPasswordEmailV2(mobile: String, otp: String, sendToEmail: Boolean): Result {
        val body = JsonObject().apply {
            addProperty("mobile", mobile)
            addProperty("otp", otp)
            // sendToEmail is written as a JSON boolean. This body goes to the same endpoint as
            // verifyResetPasswordEmailOTP, which sends only a code.
            addProperty("sendToEmail", sendToEmail)
        }
        return remoteModule.safeApiCall { api.verifyResetPasswordEmailOTP(body.toJsonRequestBody()) }
    }

    suspend fun importantLoginVerify(
        code: String? = null,
        challenge: String,
        maskedMobileNumber: String? = null,
        maskedEmail: String? = null
    ): Result {
        val body = JsonObject().apply {
            // Each nullable argument is added only when it is non-null. For example, code "123456"
            // with the masked values null gives {"code":"123456"}, and all null gives {}.
            code?.let { addProperty("code", it) }
            maskedMobileNumber?.let { addProperty("mobile", it) }
            maskedEmail?.let { addProperty("email", it) }
        }
        // The body is built before the call and passed with api and challenge to
        // verifyImportantLogin.
        return remoteModule.safeApiCall { verifyImportantLogin(api, challenge, body) }
    }

}

/**
 * With a pair, its two values become the one property of the body; otherwise the challenge is sent.
 */
suspend fun UserApiHelperImp.importantLoginWithPair(
    sectionType: String,
    stepNumber: Int?,
    stepType: String?,
    firstPair: Pair<String, String>?,
    challenge: String? = null
): Result = firstPair?.let {
    // This extension lives outside the class and reads api and remoteModule through the receiver.
    // stepNumber and stepType are forwarded unchanged to both branches, and challenge is used only
    // when firstPair is null.
    val body = JsonObject().apply { addProperty(it.first, it.second) }
    remoteModule.safeApiCall { importantLoginStage7(api, body, sectionType, stepNumber, stepType) }
} ?: remoteModule.safeApiCall { importantLoginWithChallenge(api, sectionType, stepNumber, stepType, challenge) }

/**
 * Every body in this file passes through here. The JSON text from toString is labelled
 * application/json, and because that media type names no charset, OkHttp encodes it as UTF-8.
 */
private fun JsonObject.toJsonRequestBody(): RequestBody =
    toString().toRequestBody("application/json".toMediaType())
