/*
 * Declares the Retrofit endpoints for user profile, sessions, login, registration, password and
 * authenticator calls. Every method is a suspend function returning Response, so callers can
 * inspect the status code as well as the body. Many methods share POST /oauth/login and differ
 * only in which query parameters they send and whether they carry a body. Kotlin picks among the
 * overloads by argument count and type. Endpoints that return nothing useful are typed
 * Response<Void>, and calls that need an access token take it as the X-Access-Token header.
 */
package com.qualavia.user.remote

import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.common.model.user.User
import com.qualavia.common.model.user.UserInfo
import com.qualavia.network.base.ApiService
import com.qualavia.user.model.AccountInfo
import com.qualavia.user.model.Challenge
import com.qualavia.user.model.LoginFlow
import com.qualavia.user.model.LoginStepType
import com.qualavia.user.model.RegisterStepType
import com.qualavia.user.model.Session
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApiService : ApiService {
    @GET("/oauth/user/profile")
    suspend fun getAccountInfo(): Response<AccountInfo>

    @GET("/oauth/user/info")
    suspend fun getUserInfo(): Response<UserInfo>

    @GET("/oauth/user")
    suspend fun getUser(): Response<User>

    @DELETE("/oauth/sessions/{id}")
    suspend fun deleteSession(@Path("id") id: String): Response<Void>

    @GET("/oauth/sessions")
    suspend fun getSessions(): Response<List<Session>>

    /**
     * The parameter named step is sent as the section query and type as the type query, so the
     * order of positional arguments decides which value lands where.
     */
    @GET("/oauth/login/flow")
    suspend fun getLoginFlow(@Query("section") step: String, @Query("type") type: String) : Response<LoginFlow>

    @POST("/oauth/login/flow")
    suspend fun getLoginFlowWithBody(
        @Query("section") step: String,
        @Query("type") type: String,
        @Body body: RequestBody
    ) : Response<LoginFlow>

    /**
     * This is the only /oauth/login call that returns Challenge rather than
     * ImportantLoginResponse.
     */
    @POST("/oauth/login")
    suspend fun importantLogin(
        @Query("type") type: String,
        @Query("step") step: String,
        @Body body: RequestBody
    ): Response<Challenge>

    /**
     * step and challenge are nullable here, so Retrofit omits them from the query when null. retry
     * is always sent.
     */
    @POST("/oauth/login")
    suspend fun retryImportantLogin(
        @Query("section") section: String,
        @Query("type") type: String,
        @Query("step") step: String?,
        @Query("challenge") challenge: String?,
        @Query("retry") retry: String
    ): Response<ImportantLoginResponse>

    /**
     * This differs from the overload above only by the extra Int stage. A call with five strings
     * resolves to the other overload.
     */
    @POST("/oauth/login")
    suspend fun retryImportantLogin(
        @Query("section") section: String,
        @Query("type") type: String,
        @Query("stage") stage: Int,
        @Query("step") step: String,
        @Query("challenge") challenge: String,
        @Query("retry") retry: String
    ): Response<ImportantLoginResponse>

    /**
     * Same query as the five-string retry overload, with every value non-null, plus a JSON body.
     */
    @POST("/oauth/login")
    suspend fun retryImportantLoginByBody(
        @Query("section") section: String,
        @Query("type") type: String,
        @Query("step") step: String,
        @Query("challenge") challenge: String,
        @Query("retry") retry: String,
        @Body body: RequestBody
    ): Response<ImportantLoginResponse>

    /**
     * Here both stage and step are Int, unlike the String step of the other overloads.
     */
    @POST("/oauth/login")
    suspend fun importantLogin(
        @Query("section") section: String,
        @Query("type") type: String,
        @Query("stage") stage: Int,
        @Query("step") step: Int
    ): Response<ImportantLoginResponse>

    /**
     * Retrofit leaves out a query whose value is null, so a null stage, step or challenge is not sent.
     */
    @POST("/oauth/login")
    suspend fun importantLogin(
        @Query("section") section: String?,
        @Query("type") type: String,
        @Query("stage") stage: Int?,
        @Query("step") step: String?,
        @Query("challenge") challenge: String?
    ): Response<ImportantLoginResponse>

    /**
     * Any null among section, stage and step is dropped from the query, while type and the body
     * are always sent.
     */
    @POST("/oauth/login")
    suspend fun importantLoginWithBody(
        @Query("section") section: String?,
        @Query("type") type: String,
        @Query("stage") stage: Int?,
        @Query("step") step: String?,
        @Body body: RequestBody
    ): Response<ImportantLoginResponse>

    /**
     * Only challenge is in the query, and it is omitted when null. Everything else travels in the
     * body.
     */
    @POST("/oauth/login")
    suspend fun importantLoginVerify(
        @Query("challenge") challenge: String?,
        @Body body: RequestBody
    ): Response<ImportantLoginResponse>

    @POST("/oauth/login")
    suspend fun importantLoginVerify2(
        @Query("challenge") challenge: String?,
        @Query("step") step: String?,
        @Body body: RequestBody
    ): Response<ImportantLoginResponse>

    /**
     * The LoginStepType value reaches the query through Retrofit's string conversion, which by
     * default uses toString().
     */
    @POST("/oauth/login")
    suspend fun loginWithEmail(
        @Query("type") type: String,
        @Query("stage") stage: Int,
        @Query("step") step: LoginStepType,
        @Body body: RequestBody
    ): Response<ImportantLoginResponse>

    @POST("/oauth/login")
    suspend fun login(
        @Query("type") type: String,
        @Query("step") step: Int,
        @Body body: RequestBody
    ): Response<ImportantLoginResponse>

    @POST("/oauth/devices")
    suspend fun updateFCMId(
        @Body body: RequestBody
    ): Response<Void>

    /**
     * Without a leading slash, this path resolves against the base URL's path, while the
     * leading-slash paths resolve from the host root.
     */
    @POST("oauth/v2/register")
    suspend fun registerWithGoogle(
        @Query("stage") stage: Int,
        @Query("step") step: RegisterStepType,
        @Body body: RequestBody
    ): Response<Challenge>

    @POST("/oauth/users/mobile/email/otp")
    suspend fun verifyEmail(
        @Body body: RequestBody
    ): Response<Void>

    @POST("/oauth/users/mobile")
    suspend fun getVerifyEmailCode(): Response<Void>

    @POST("/oauth/logout")
    suspend fun logout(
        @Body body: RequestBody
    ): Response<Void>

    /**
     * This path also has no leading slash, so it is relative to the base URL's path, unlike the
     * /oauth/register endpoint further down.
     */
    @POST("oauth/register")
    suspend fun register(
        @Query("type") type: String,
        @Query("step") step: String,
        @Body body: RequestBody
    ): Response<Challenge>

    /**
     * Two helper methods post here with different bodies, one with a code only and one with
     * mobile, otp and sendToEmail.
     */
    @POST("/oauth/users/password/change/otp")
    suspend fun verifyResetPasswordEmailOTP(
        @Body body: RequestBody
    ): Response<Challenge>

    /**
     * Same path as getAccountInfo but with PUT, and it accepts both the accounts array and the
     * referral code body.
     */
    @PUT("/oauth/user/profile")
    suspend fun editAccount(
        @Body body: RequestBody
    ): Response<Void>

    @POST("/oauth/users/mobile/otp")
    suspend fun verifyMobileNumber(
        @Body body: RequestBody
    ): Response<Void>

    @POST("/oauth/users/password/change/request")
    suspend fun getResetPasswordVerifyEmailCode(): Response<Void>

    /**
     * The forgot-password flow runs through the login endpoint, marked by its section and step
     * query values.
     */
    @POST("/oauth/login")
    suspend fun forgetPass(
        @Query("type") type: String,
        @Query("section") section: String,
        @Query("step") step: String,
        @Query("stage") stage: Int,
        @Body body: RequestBody
    ): Response<ImportantLoginResponse>

    @POST("/oauth/register")
    suspend fun importantRegisterVerify(
        @Query("challenge") challenge: String,
        @Body body: RequestBody
    ): Response<ImportantLoginResponse>

    /**
     * The same request shape as importantRegisterVerify, sent to the v2 path.
     */
    @POST("/oauth/v2/register")
    suspend fun importantRegisterVerifyV2(
        @Query("challenge") challenge: String,
        @Body body: RequestBody
    ): Response<ImportantLoginResponse>

    /**
     * The token is sent as a header, and the body carries only the fields to change.
     */
    @PUT("/oauth/user")
    suspend fun updateBasics(
        @Header("X-Access-Token") xAccessToken: String,
        @Body body: RequestBody
    ): Response<Void>

    @POST("/oauth/user/reset-password")
    suspend fun resetPassword(
        @Header("X-Access-Token") xAccessToken: String,
        @Body body: RequestBody
    ): Response<Void>

    @POST("/oauth/user/password")
    suspend fun setNewPassword(
        @Header("X-Access-Token") xAccessToken: String,
        @Body body: RequestBody
    ): Response<Void>

    @POST("/oauth/user/google_authenticator/activate")
    suspend fun activeGoogleAuthenticator(
        @Header("X-Access-Token") xAccessToken: String
    ): Response<Void>

    @POST("/oauth/user/google_authenticator/deactivate")
    suspend fun deactivateGoogleAuthenticator(
        @Header("X-Access-Token") xAccessToken: String
    ): Response<Void>

    /**
     * Typed Response<Void>, so any data this call returns is not read from a response body.
     */
    @POST("/oauth/user/google_authenticator/qrcode")
    suspend fun generateGAQR(): Response<Void>
}
