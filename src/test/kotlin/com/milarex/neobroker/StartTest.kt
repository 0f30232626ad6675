package com.milarex.neobroker

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.state.Success
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.user.remote.UserApiHelperImp
import com.qualavia.user.remote.UserApiService
import di.AppComponentImpl
import kotlinx.coroutines.runBlocking
import backend.Backend
import com.milarex.neobroker.app.NeoBrokerApp
import java.net.URI
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app from its own MainActivity, with its own wiring, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val backend = Backend().apply { start(URI(BuildConfig.API_URL).port) }

    @After
    fun tearDown() = backend.shutdown()

    private fun waitForText(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aVersionBelowTheServersMinimumOpensForceUpdate() {
        backend.setMinVersion(BuildConfig.VERSION_CODE + 1L)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { assertTrue(it.application is NeoBrokerApp) }
            waitForText("Update the app")
        }
    }

    @Test
    fun aStoredSessionOpensTheMainGraph() {
        // Signs in as the app's user repository does (ProviderFactory case 5), which stores the session.
        val component = ApplicationProvider.getApplicationContext<NeoBrokerApp>().generatedComponent() as AppComponentImpl
        val remote = component.provideRemoteModule()
        val user = UserApiHelperImp(component.provideRetrofit().create(UserApiService::class.java), remote)
        runBlocking {
            val first = (user.loginWithMobile("09120000000", "Passw0rd!", null) as Success).data as ImportantLoginResponse
            user.importantLoginVerify(challenge = first.challenge)
            val done = user.importantLoginVerify(code = backend.lastOtp(), challenge = first.challenge) as Success
            remote.saveLoginResponse(done.data as ImportantLoginResponse)
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Market")
            waitForText("Home")
        }
    }
}
