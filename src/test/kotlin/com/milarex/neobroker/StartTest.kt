/*
 * Launches MainActivity with the app's own wiring and checks which first screen appears in three
 * starting states: a minimum version above this build, a stored session, and no session. AppTest
 * starts a fresh Backend for each test, so a minimum version or session set in one test does not
 * reach the next.
 */
package com.milarex.neobroker

import androidx.test.core.app.ActivityScenario
import com.milarex.neobroker.app.NeoBrokerApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app from its own MainActivity, with its own wiring, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {
    @Test
    fun aVersionBelowTheServersMinimumOpensForceUpdate() {
        // One above VERSION_CODE is the smallest server minimum that this build falls below.
        backend.setMinVersion(BuildConfig.VERSION_CODE + 1L)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { assertTrue(it.application is NeoBrokerApp) }
            compose.waitForText("Update the app")
        }
    }

    @Test
    fun aStoredSessionOpensTheMainGraph() {
        // The session is stored before the launch, so the app finds it when it starts.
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
