/*
 * Turns Retrofit calls into app Result values and keeps the login session alive around them.
 * safeApiCall checks under tokenMutex whether the stored access token has expired and refreshes
 * it, then runs the call; getHeadersFromApiCall skips that check and returns one response header.
 * Any non-2xx response goes to parseError, which maps the status to an Error and, on 401 with a
 * stored refresh token, refreshes and retries once. The in-memory loginResponse is shared by every
 * path and mirrored to tokenProvider, and tokenExpired drops it, clears preferences and notifies
 * sessionListener and userStateModule.
 */
package com.qualavia.network

import android.content.Context
import app.state.Error
import app.state.Result
import app.state.Success
import auth.TokenStore
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.common.model.DericoinError
import com.qualavia.network.base.ApiService
import com.qualavia.network.base.BaseRepository
import com.qualavia.network.base.NetworkStateHolder
import com.qualavia.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import util.toRequestBody
import storage.AppLocalDataSource
import storage.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import android.util.Log
import org.json.JSONException
import retrofit2.Response
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * Context supplies the user-facing error strings; appSharedPreferences and userStateModule are
 * only touched when the session expires.
 */
class RemoteModule @Inject constructor(
    val api: ApiService,
    private val context: Context,
    private val appSharedPreferences: PreferenceStore,
    private val userStateModule: NetworkStateHolder,
    val tokenProvider: TokenStore
) {

    /**
     * Passed to sessionListener on expiry; the shown code sets it back to 0 after each refresh and
     * each expiry.
     */
    private var sessionVersion = 0
    /**
     * Retrieves the "x-google-secret" response header from an API call.
     *
     * @param call The block of code that makes the API call.
     * @return A [Result] object containing the header value or an error.
     */
    suspend fun getHeadersFromApiCall(call : suspend () -> Response<*>): Result {
        // Exceptions thrown inside parseError, such as a malformed error body, land in the same
        // catch blocks as those from the call itself.
        try {
            val response = call.invoke()
            return if (response.isSuccessful) {
                // Only the header value is returned, null when the header is absent; the body is
                // never read.
                Success(response.headers().get("x-google-secret"))
            } else parseError(response, call)
        } catch (timeout: SocketTimeoutException) {
            return Error("Timeout", -1)
        } catch (e: JsonSyntaxException) {
            // JsonSyntaxException is a subclass of JsonParseException, so it must be caught first
            // to keep its own code -2.
            return Error(e.message ?: "IOException", -2)
        } catch (e: JsonParseException) {
            return Error(e.message ?: "IOException", -3)
        } catch (e: JSONException) {
            return Error(e.message ?: "IOException", -4)
        } catch (e: IOException) {
            // SocketTimeoutException is also an IOException, which is why the timeout catch comes
            // first.
            return Error(e.message ?: "IOException", -6)
        }
    }

    /** Maps a failed API response to an app [Error]; a 401 tries to refresh the session first. */
    private suspend fun parseError(
        response: Response<*>,
        call: suspend () -> Response<*>
    ): Result = tokenMutex.withLock {
        // Runs while holding tokenMutex, which is not reentrant, so callers must release it before
        // getting here, as safeApiCall does after its expiry check.
        when (response.code()) {
            401 -> {
                Gson().toJson(loginResponse)
                val refreshToken = loginResponse?.session?.refreshToken
                // With a refresh token, the refresh and the single retry of call happen inside the
                // lock, so other failing calls wait for it.
                return if (refreshToken != null) {
                    runBlocking {
                        return@runBlocking refreshSession(call)
                    }
                } else {
                    // Without a refresh token the session is ended before the error body is read.
                    tokenExpired()
                    // logout
                    var message: String?
                    var errorResponse: String? = null
                    try {
                        errorResponse = response.errorBody()?.string()
                        val myType: Type = object : TypeToken<DericoinError?>() {}.type
                        val dericoinError: DericoinError? =
                            Gson().fromJson(errorResponse, myType)
                        message = dericoinError?.message

                        dericoinError?.extraInfo?.errors?.run {
                            if (isNotEmpty()) forEach { message += "\n$it" }
                        }
                        Error(
                            exception = "",
                            errorCode = -900
                        )

                    } catch (e: JsonSyntaxException) {
                        // An error body that is not valid JSON becomes the message as is.
                        message = errorResponse
                    }
                    // The error code is the HTTP status, 401; a fixed text stands in when no
                    // message was found.
                    Error(
                        exception = message ?: "Should Be Logout",
                        errorCode = response.code()
                    )
                }
            }

            404 -> {

                // The localized not-found text is used only when there is no error body.
                return Error(
                    exception = response.errorBody()?.string() ?: context.getString(R.string.api_err_not_found),
                    errorCode = response.code()
                )
            }

            500 -> {
                // A non-JSON body throws JsonSyntaxException here; this branch does not catch it,
                // so the caller's catch returns code -2 instead of 500.
                val errorResponse = response.errorBody()?.string()
                val myType: Type = object : TypeToken<DericoinError?>() {}.type
                val dericoinError: DericoinError? =
                    Gson().fromJson(errorResponse, myType)

                    return Error(
                        exception = dericoinError?.message ?: context.getString(R.string.axelar_api_error),
                        errorCode = response.code()
                    )
                }

            502 -> {
                // Any 502 body is ignored in favour of the localized bad-gateway text.
                return Error(
                    exception = context.getString(R.string.api_err_bad_gateway),
                    errorCode = response.code()
                )
            }

            else -> {
                // The error body's own code goes into innerResponseCode, while errorCode keeps the HTTP status.
                var code: Int? = null
                var message: String?
                var errorResponse: String? = null

                try {
                    // An empty body becomes null so the fallbacks below treat it as missing.
                    errorResponse = response.errorBody()?.string()?.ifEmpty { null }
                    val myType: Type = object : TypeToken<DericoinError?>() {}.type
                    val dericoinError: DericoinError? =
                        Gson().fromJson(errorResponse, myType)
                    // code is only set when parsing succeeds; after a syntax error
                    // innerResponseCode stays null.
                    code = dericoinError?.code
                    message = dericoinError?.message
                    if (message == null) {
                        message = errorResponse
                    }

                    // Example: a parsed message Invalid input with extra errors a and b yields
                    // three lines: Invalid input, a, b.
                    dericoinError?.extraInfo?.errors?.run {
                        if (isNotEmpty()){
                            forEach{
                                message += "\n$it"
                            }
                        }
                    }
                } catch (e: JsonSyntaxException) {

                    message = errorResponse
                }
                // Message fallback order: parsed message, then raw error body unless empty, then the
                // default error string.
                if (message == null)
                    message = errorResponse
                        ?: context.getString(R.string.api_err_default)
                return Error(
                    exception = message ?: "",
                    errorCode = response.code(),
                    innerResponseCode = code
                )
            }
        }
    }

    private var retryCount = 0
    /**
     * Serializes the expiry check and refresh in safeApiCall with the error handling in
     * parseError, so only one coroutine refreshes the stored session at a time.
     */
    private val tokenMutex by lazy {
        Mutex()
    }
    /**
     * Executes an API call.
     *
     * @param call The block of code that makes the API call.
     * @return A [Result] object containing the response data or an error message.
     */
    suspend fun safeApiCall(call: suspend () -> Response<*>): Result {
        try {
            retryCount++
            tokenMutex.withLock {
                // With no stored login the check is skipped and the call goes out without any
                // refresh.
                loginResponse?.let { l ->
                    val expiresAt = l.session!!.accessTokenExpiresAt
                    // The expiry text must match the UTC pattern with a literal Z; anything else
                    // fails to parse and yields 0.
                    val endTimeMillis = try {
                        val format =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
                                timeZone = TimeZone.getTimeZone("UTC")
                            }
                        val instant = format.parse(expiresAt).time
                        instant
                    } catch (e: Exception) {
                        0L
                    }

                    // A parse failure gives 0, which is always in the past, so an unreadable
                    // expiry forces a refresh before every call.
                    val isExpired = (endTimeMillis ?: 0) <= System.currentTimeMillis()
                    if (isExpired) {
                        runBlocking {
                            refreshTokenInBackground()
                        }
                    }
                }
            }

            // The call runs after the lock is released, so parseError can take it again.
            val response = call.invoke()
            return if (response.isSuccessful) {
                val body = response.body()
                Success(body)
            } else parseError(response, call)
        } catch (timeout: SocketTimeoutException) {
            return Error("Timeout", -1)
        } catch (e: JsonSyntaxException) {
            return Error(e.message ?: "IOException", -2)
        } catch (e: JsonParseException) {
            return Error(e.message ?: "IOException", -3)
        } catch (e: JSONException) {
            return Error(e.message ?: "IOException", -4)
        } catch (e: UnknownHostException) {
            val errorMessage = e.message ?: "IOException"
            // UnknownHostException must precede the generic IOException catch; a host-resolution
            // failure is reported as no connection with code -901.
            if(errorMessage.contains("Unable to resolve host")){
                return Error(context.getString(R.string.no_internet_connection_dialog_text) ,-901)
            }
            return Error(errorMessage, -6)
        } catch (e: IOException) {
            return Error(e.message ?: "IOException", -6)
        }
    }

    private suspend fun refreshTokenInBackground() {
        // Requires a stored session with a refresh token; if either is missing, no refresh is
        // attempted.
        val refreshToken = loginResponse?.session?.refreshToken ?: return
        // The refresh token is sent as a JSON object with a single token property.
        val requestBody = JsonObject()
        requestBody.addProperty("token", refreshToken)
        val body = requestBody.toRequestBody()

        val res = api.refreshToken(body = body)
        if(res.isSuccessful){
            // A successful response without a body leaves no login in memory, so later calls skip
            // the expiry check.
            saveLoginResponse(res.body())
            sessionVersion = 0
            loginResponse?.run { tokenProvider.saveLogin(this) }
        }else {
            // A rejected refresh ends the session, yet the calling safeApiCall still sends its
            // request afterwards.
            tokenExpired()
            Error("Logout", errorCode = -900)
        }
        Log.i("myFuckingRefresh", "res.code()" + res.code())
    }

    /**
     * Refreshes the user's session token and then repeats the original call.
     *
     * @param call The original API call, invoked again after a successful refresh.
     * @return The repeated call's [Success], or an [Error] with code -900.
     */
    private suspend fun refreshSession(call: suspend () -> Response<*>): Result {
            val requestBody = JsonObject()
            // The non-null assertions rely on parseError having found a refresh token under the
            // same lock just before.
            requestBody.addProperty("token", loginResponse!!.session!!.refreshToken)
            val body = requestBody.toRequestBody()
            val res = api.refreshToken(body = body)
            return if (res.isSuccessful) {
                saveLoginResponse(res.body())
                loginResponse = res.body()
                sessionVersion = 0
                loginResponse?.run { tokenProvider.saveLogin(this) }
                // The retry bypasses parseError, so a second 401 is not refreshed again; any
                // failed retry becomes -900 with an empty message.
                val retryResponse = call()
                if (retryResponse.isSuccessful) Success(retryResponse.body()) else Error(exception = "", errorCode = -900)
            } else {
                tokenExpired()
                // logout
                Error(
                    exception = "",
                    errorCode = -900
                )
            }
    }
    /**
     * Receives onTokenExpired; while null, expiry notifies nobody.
     */
    var sessionListener: BaseRepository? = null
    /**
     * Seeded from tokenProvider at construction; refresh and expiry checks read this copy, not the
     * store.
     */
    private var loginResponse : ImportantLoginResponse? = tokenProvider.loadLogin()
    /**
     * Passing null clears only the in-memory login; what tokenProvider holds is left unchanged.
     */
    fun saveLoginResponse(j: ImportantLoginResponse?) {
        loginResponse = j
        j?.run {
            tokenProvider.saveLogin(this)
        }
        Gson().toJson(j)
    }

    fun tokenExpired() {
        sessionListener?.onTokenExpired(sessionVersion)
        sessionVersion = 0
        loginResponse = null

        // Clearing and the null state emit run in a separate coroutine and may finish after
        // tokenExpired returns, while the in-memory login is already gone.
        CoroutineScope(Dispatchers.IO).launch {
            // The store is cast to AppLocalDataSource and its whole SharedPreferences file is
            // cleared, not just session entries.
            appSharedPreferences?.let {
                (it as AppLocalDataSource).sharedPreferences.edit()?.clear()?.apply()
            }
            runBlocking {
                // Observers of userStateModule receive a null state; runBlocking waits for the
                // emit inside the IO coroutine.
                userStateModule?.state?.emit(null)
            }
        }
    }
}
