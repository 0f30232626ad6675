package com.milarex.neobroker.ui.oauth

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import backend.Backend
import com.milarex.neobroker.BuildConfig
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.clickText
import com.milarex.neobroker.storedSession
import com.milarex.neobroker.waitForText
import java.net.URI
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in jobs from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val backend = Backend().apply { start(URI(BuildConfig.API_URL).port) }

    @After
    fun tearDown() = backend.shutdown()

    private fun type(field: Int, text: String) = compose.onAllNodes(hasSetTextAction())[field].performTextInput(text)

    @Test
    fun aMobileAndPasswordThenTheSmsCodeSignIn() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Login button forgot password")
            type(0, "9120000000")
            type(1, "Passw0rd!")
            compose.clickText("Login")
            // The password is accepted; the verification steps ask for the SMS code.
            compose.clickText("MOBILE_OTP")
            compose.waitUntil(30_000) { backend.lastOtp() != null }
            type(0, backend.lastOtp())
            compose.clickText("Confirm")
            compose.waitForText("Wallet title")
            assertNotNull(storedSession()?.accessToken)
        }
    }
}
