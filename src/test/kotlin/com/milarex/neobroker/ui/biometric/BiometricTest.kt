/*
 * Tests the profile's fingerprint lock switch, with Robolectric's biometric shadows in place of a
 * reader. aFingerprintReader runs before the launch so the app sees a device able to authenticate.
 * Turning the switch on raises a prompt, and the switch shows on only after the shadow reports
 * success; a cancel leaves it off. Opening the setting screen again reads the kept state back.
 */
package com.milarex.neobroker.ui.biometric

import android.app.Application
import android.hardware.biometrics.BiometricPrompt
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.milarex.neobroker.AppTest
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.awaitTheApp
import com.milarex.neobroker.clickText
import com.milarex.neobroker.signInTheSeededUser
import com.milarex.neobroker.waitForText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/** The fingerprint lock from the profile; Robolectric's biometric shadows stand in for the device's reader. */
@RunWith(RobolectricTestRunner::class)
class BiometricTest : AppTest() {
    private fun openTheSetting() {
        compose.clickText("Title fingerprint")
        compose.waitForText("Fingerprint info text")
    }

    /**
     * Sets up the shadow behind the biometric system service so that the app's capability check
     * passes. The authenticator type is passed as it stands.
     */
    private fun aFingerprintReader() =
        Shadow.extract<ShadowBiometricManager>(ApplicationProvider.getApplicationContext<Application>().getSystemService("biometric")).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(0xff) // BIOMETRIC_WEAK
        }

    @Test
    fun theLockTurnsOnWithAFingerprintAndOffWithout() {
        aFingerprintReader()
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.clickText("09120000000")
            openTheSetting()
            val switch = compose.onNode(isToggleable())
            switch.assertIsOff().performClick()
            // The prompt is raised through the main looper, so awaitTheApp runs the looper until
            // the shadow holds a current prompt.
            compose.awaitTheApp { ShadowBiometricPrompt.getCurrentPrompt() != null }
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            // The switch changes only after the success callback, so it is polled instead of
            // checked once.
            compose.waitUntil(30_000) { runCatching { switch.assertIsOn() }.isSuccess }
            // The setting is kept: the screen opened again reads it back.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            openTheSetting()
            // Turning the lock off asks for no fingerprint: the switch reads off right after the
            // click, with no prompt handled.
            compose.onNode(isToggleable()).assertIsOn().performClick()
            compose.onNode(isToggleable()).assertIsOff()
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            openTheSetting()
            compose.onNode(isToggleable()).assertIsOff()
        }
    }

    @Test
    fun afterACancelledPromptTurningTheLockOnAsksForTheFingerprintAgain() {
        aFingerprintReader()
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.clickText("09120000000")
            openTheSetting()
            val switch = compose.onNode(isToggleable())
            switch.performClick()
            compose.awaitTheApp { ShadowBiometricPrompt.getCurrentPrompt() != null }
            // The cancel error must leave the switch off without blocking a second try.
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled") // the user cancels
            compose.waitForIdle()
            // The second click must raise a new prompt, which shows that the cancelled one did not
            // keep the switch busy.
            switch.assertIsOff().performClick()
            compose.awaitTheApp { ShadowBiometricPrompt.getCurrentPrompt() != null }
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            compose.waitUntil(30_000) { runCatching { switch.assertIsOn() }.isSuccess }
        }
    }
}
