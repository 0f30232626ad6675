/*
 * Drives the app's REST stack against a Backend started on the port of BuildConfig.API_URL. setUp
 * builds settings, an OkHttp client with the auth-header and logging interceptors, Retrofit with
 * Moshi, a RemoteModule, and a UserApiHelperImp over them. The test prefs and TokenStore are
 * shared by the interceptor and RemoteModule, so a login that signIn saves is what later calls use
 * and what a refresh replaces. The tests check that tokens are sent, that a 401 triggers one
 * refresh, that a refused refresh clears the session, and how error answers map to Error codes and
 * texts.
 */
package com.qualavia.network

import android.app.Application
import app.state.Error
import app.state.Success
import auth.TokenStore
import backend.Backend
import com.google.gson.Gson
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.network.base.ApiService
import com.qualavia.network.base.NetworkStateHolder
import com.qualavia.user.remote.UserApiHelperImp
import com.qualavia.user.remote.UserApiService
import java.net.URI
import androidx.test.core.app.ApplicationProvider
import com.milarex.neobroker.BuildConfig
import kotlinx.coroutines.runBlocking
import logging.LoggingInterceptor
import network.MoshiFactory
import network.OkHttpClientFactory
import network.RetrofitFactory
import network.interceptor.AuthHeaderInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.moshi.MoshiConverterFactory
import settinglocal.SettingLocalDataSource
import settings.SettingRepositoryImp
import storage.AppLocalDataSource

/** The REST layer as ProviderFactory joins it (cases 5, 9-13, 16), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteModuleTest {
    /**
     * This is a var so aRefusedRefreshClearsTheSession can replace it with a new Backend, and
     * tearDown shuts down whichever instance is current.
     */
    private var backend = Backend()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = context.getSharedPreferences("test", 0)
    /**
     * It uses the same SharedPreferences as the settings and the app's local data source, so all
     * of them see one stored login.
     */
    private val tokenStore = TokenStore(prefs)
    private lateinit var user: UserApiHelperImp

    @Before
    fun setUp() {
        // This must run before any call, because the clients are built from BuildConfig.API_URL
        // and the server has to listen on that URL's port.
        backend.start(URI(BuildConfig.API_URL).port)
        val settings = SettingRepositoryImp(SettingLocalDataSource(prefs, Gson(), "setting", false))
        // The interceptor gets the same tokenStore instance that RemoteModule is given, which ties
        // a saved or refreshed login to later requests.
        val client = OkHttpClientFactory.provideOkHttpClient(AuthHeaderInterceptor(settings, tokenStore), LoggingInterceptor())
        val retrofit = RetrofitFactory.provideRetrofit(MoshiConverterFactory.create(MoshiFactory.provideMoshi()), client)
        val remote = RemoteModule(retrofit.create(ApiService::class.java), context, AppLocalDataSource(prefs, "app"), NetworkStateHolder(), tokenStore)
        user = UserApiHelperImp(retrofit.create(UserApiService::class.java), remote)
    }

    @After
    fun tearDown() = backend.shutdown()

    private fun signIn(): ImportantLoginResponse = runBlocking {
        // The first answer of a password login carries a challenge rather than a session, and the
        // cast fails the test if the call returns an Error.
        val first = (user.loginWithMobile("09120000000", "Passw0rd!", null) as Success).data as ImportantLoginResponse
        // This verify call has no code and its result is not checked; it only lets the Backend
        // issue a code for the challenge.
        user.importantLoginVerify(challenge = first.challenge)
        // backend.lastOtp() returns the last code the Backend generated, so this call passes the
        // step, and only this second answer holds the session.
        val done = (user.importantLoginVerify(code = backend.lastOtp(), challenge = first.challenge) as Success).data
        (done as ImportantLoginResponse).also { user.remoteModule.saveLoginResponse(it) }
    }

    @Test
    fun signedInCallsCarryTheTokenAndA401RefreshesItOnce() = runBlocking {
        val login = signIn()
        assertTrue(user.getUserInfo() is Success)

        // Every access token the Backend holds is now past its expiry, so the next private call
        // gets a 401 and has to go through the refresh token.
        backend.expireAccessTokens()
        assertTrue(user.getUserInfo() is Success)
        // The refreshed login was written back to tokenStore, and its access token differs from
        // the one signIn received.
        val refreshed = tokenStore.loadLogin()!!.session!!
        assertNotEquals(login.session!!.accessToken, refreshed.accessToken)
        // A third call succeeds with the saved new token, so the refresh does not have to be
        // repeated.
        assertTrue(user.getUserInfo() is Success)
    }

    @Test
    fun aRefusedRefreshClearsTheSession() = runBlocking {
        signIn()
        backend.expireAccessTokens()
        // Sessions exist only in that Backend's memory, so after the swap the stored refresh token
        // is unknown and the refresh is refused.
        backend.shutdown()
        backend = Backend().apply { start(URI(BuildConfig.API_URL).port) } // knows neither token
        val result = user.getUserInfo() as Error
        // The test expects -900 here for a call whose refresh was refused, not the HTTP 401 that
        // an anonymous call gets below.
        assertEquals(-900, result.errorCode)
        // tokenExpired clears the stored preferences on the IO dispatcher
        val deadline = System.currentTimeMillis() + 5000
        // The loop polls every 20 ms for up to 5 s, because the clearing can finish after
        // getUserInfo has already returned.
        while (tokenStore.loadLogin() != null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertNull(tokenStore.loadLogin())
    }

    @Test
    fun errorAnswersBecomeMessagesWithTheirCodes() = runBlocking {
        // A wrong password is refused with HTTP 400, and the Error also carries an
        // innerResponseCode and a non-blank exception text.
        val wrong = user.loginWithMobile("09120000000", "wrong", null) as Error
        assertEquals(400, wrong.errorCode)
        assertTrue(wrong.innerResponseCode != null && wrong.exception.isNotBlank())

        // With no login stored, the call's 401 comes back directly as the errorCode, without the
        // -900 of a refused refresh.
        val anonymous = user.getUserInfo() as Error
        assertEquals(401, anonymous.errorCode)
    }

    @Test
    fun errorAnswersWithoutABodyBecomeErrors() = runBlocking {
        // The test relies on failNextCall to make only the next request fail, with that status and
        // no error body.
        backend.failNextCall(500)
        val failed = user.loginWithMobile("09120000000", "Passw0rd!", null) as Error
        assertEquals(500, failed.errorCode)
        assertEquals("Axelar api error", failed.exception) // the default text

        // A 500 and a 429 give different default texts, so the fallback message depends on the
        // status.
        backend.failNextCall(429)
        val refused = user.loginWithMobile("09120000000", "Passw0rd!", null) as Error
        assertEquals(429, refused.errorCode)
        assertEquals("Api err default", refused.exception)
    }
}
