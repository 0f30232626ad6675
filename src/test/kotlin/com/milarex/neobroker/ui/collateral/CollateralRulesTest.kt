/*
 * Drives the collateral subscribe form from the app's start into two refusals: an amount the
 * seeded USDT balance cannot cover, and a wrong verification code. Each test signs the seeded user
 * in on `backend` and opens the screen with openCollateral. It then closes the activity scenario
 * through use, so the next test starts with a new one.
 */
package com.milarex.neobroker.ui.collateral

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithText
import android.os.Looper
import com.milarex.neobroker.AppTest
import com.milarex.neobroker.signInTheSeededUser
import com.milarex.neobroker.waitForText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The subscribe form's refusals: 200,000,000 IRR needs more than the seeded 150 USDT, and a wrong code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL)
class CollateralRulesTest : AppTest() {
    @Test
    fun anAmountAboveTheBalanceIsRefused() {
        signInTheSeededUser(backend)
        openCollateral(compose).use {
            choose(compose, "Sahand", "200,000,000", "USDT")
            compose.waitForText("Not enough balance")
            // The refusal shows both as text and as Confirm staying disabled, so the form cannot
            // be sent.
            compose.onNodeWithText("Confirm").assertIsNotEnabled()
        }
    }

    @Test
    fun aWrongCodeIsRefusedAndNothingIsLocked() {
        signInTheSeededUser(backend)
        openCollateral(compose).use {
            val sent = subscribeUpToTheCode(compose, backend)
            // wrong = true types six digits that differ from the code just sent, so the check is
            // sure to fail.
            enterTheCode(compose, backend, sent, "Confirm", wrong = true)
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idle() // the sheet shows the error as a toast when it next draws
                ShadowToast.getTextOfLatestToast() != null
            }
            assertEquals("The code is not correct", ShadowToast.getTextOfLatestToast())
            // Zero blocked USDT, within 1e-9, shows that the failed check locked none of the
            // asset.
            assertEquals(0.0, tether().blockedQuantity!!, 1e-9)
        }
    }
}
