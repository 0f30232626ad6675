package com.milarex.neobroker

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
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

    @Test
    fun aVersionBelowTheServersMinimumOpensForceUpdate() {
        backend.setMinVersion(BuildConfig.VERSION_CODE + 1L)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { assertTrue(it.application is NeoBrokerApp) }
            compose.waitForText("Update the app")
        }
    }

    @Test
    fun aStoredSessionOpensTheMainGraph() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Market")
            compose.waitForText("Home")
        }
    }

    @Test
    fun aSignedOutStartOpensTheLoginScreen() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Login button forgot password")
        }
    }
}
