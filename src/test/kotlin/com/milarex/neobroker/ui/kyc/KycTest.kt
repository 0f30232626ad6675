/*
 * Walks the KYC flow through home → profile → Kyc, either for the seeded user set unverified
 * before each test or for a newly registered user. launch signs in first, then opens MainActivity
 * and hands its scenario to the test body, which use closes afterwards. The helpers follow the
 * sheet's steps: typeNationalCode opens the national code sheet, clickConfirm waits for a
 * clickable Confirm, and requestAndTypeTheCode sends the national code and then the code `backend`
 * sent. Other tests reach the KYC prompt from trading and from deposit, and check that a malformed
 * national code and a wrong code are refused.
 */
package com.milarex.neobroker.ui.kyc

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.percentOffset
import androidx.test.core.app.ActivityScenario
import com.milarex.neobroker.AppTest
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.clickText
import com.milarex.neobroker.registerAndSignIn
import com.milarex.neobroker.signInTheSeededUser
import com.milarex.neobroker.waitForText
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import session.runSdkJob
import session.startTestWorkManager
import session.waitForSdk
import java.util.concurrent.TimeUnit

/** Sejam KYC from the app's start (home → profile → Kyc) for the seeded user made unverified or a new user, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class KycTest : AppTest() {
    @Before
    fun setUp() {
        // The seeded user is made unverified, so each test starts with the verification offered.
        backend.setKycVerified("09120000000", false)
        startTestWorkManager()
    }

    /**
     * signIn defaults to the seeded user, and a test can pass registerAndSignIn instead. It runs
     * before the launch, so the app starts signed in.
     */
    private fun launch(signIn: () -> Unit = { signInTheSeededUser(backend) }, test: (ActivityScenario<MainActivity>) -> Unit) {
        signIn()
        ActivityScenario.launch(MainActivity::class.java).use(test)
    }

    /**
     * The profile opens from a tap on the header's mobile number, which defaults to the seeded
     * user's.
     */
    private fun openKyc(mobile: String = "09120000000") {
        compose.clickText(mobile)
        compose.clickText("Kyc")
        compose.waitForText("Kyc message")
    }

    /** Opens the national code sheet and types the code. */
    private fun typeNationalCode(code: String) {
        compose.clickText("Verify mobile")
        compose.waitForText("Mobile number desc")
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(code)
        compose.waitForIdle()
    }

    private fun clickConfirm() {
        // Matching the text together with a click action skips Confirm text that cannot be
        // clicked.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Confirm") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.clickText("Confirm")
    }

    private fun requestAndTypeTheCode(code: () -> String) {
        // VALID passes the national code check, so Confirm can send it. The code lambda runs only
        // once the code screen shows.
        typeNationalCode(VALID)
        clickConfirm()
        compose.waitForText("Enter confirm code")
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(code())
        clickConfirm()
    }

    @Test
    fun aNationalCodeItsCodeAndTheApprovedInformationVerifyANewUser() = launch({ registerAndSignIn(backend, NEW_USER, "N3wPassw0rd") }) {
        openKyc(NEW_USER)
        requestAndTypeTheCode { backend.lastOtp() }
        // The approved information shows the bank name and the national code typed earlier.
        compose.waitForText("Sample Bank")
        compose.waitForText(VALID)
        clickConfirm()
        compose.waitForText("Kyc submitted successfully")
        // The receipt's analytics event is stored, then posted to the SDK's server by its job.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        runSdkJob("metrix_events_sender_task")
        // waitForSdk polls until an event that reached backend's SDK server contains this marker.
        waitForSdk { backend.sdk.events().any { "ucxij" in it } }
        clickConfirm()
        // The user info fetched again now carries the KYC bit: the screen says so and offers no verification.
        compose.waitForText("Verified kyc message highlight", substring = true)
        // After verification, neither the verify button nor the reward offer is left on the
        // screen.
        assertEquals(0, compose.onAllNodesWithText("Verify mobile").fetchSemanticsNodes().size)
        assertEquals(0, compose.onAllNodesWithText("Kyc promotion", substring = true).fetchSemanticsNodes().size)
    }

    @Test
    fun theKycRewardOnOfferIsShown() = launch {
        openKyc()
        // The reward's amount and unit are matched as one text.
        compose.waitForText("Kyc promotion 500000 IRR")
    }

    @Test
    fun withoutASejamProfileTheLinkOpensInTheWebView() = launch { scenario ->
        openKyc()
        compose.clickText("Verify mobile")
        compose.clickText("Do not have sejam account")
        // The Kyc message goes away once the app has left that screen for the web view.
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Kyc message").fetchSemanticsNodes().isEmpty() }
        scenario.onActivity { assertEquals("https://profilesejam.csdiran.ir/", shadowOf(webView(it.window.decorView)).lastLoadedUrl) }
    }

    @Test
    fun anUnverifiedTraderIsSentFromTheCheckSheetToKyc() = launch {
        compose.clickText("Market")
        compose.clickText("Bitcoin")
        compose.clickText("Buy")
        compose.waitForText("Trade submit")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("0.0001")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("60000")
        // performScrollTo brings the submit button into view first. An unverified user then gets
        // the identification request in place of an order.
        compose.onNodeWithText("Trade submit").performScrollTo().performClick()
        compose.waitForText("Identification request")
        compose.clickText("Verify identity")
        compose.waitForText("Kyc message")
    }

    @Test
    fun anUnverifiedUsersDepositOpensOneKycSheet() = launch {
        compose.waitForText("09120000000")
        compose.clickText("Wallet title")
        compose.waitForText("150")
        compose.clickText("Deposit")
        compose.waitForText("Identification request")
        // No node reading Kyc means only the identification request came up.
        assertEquals("a second KYC sheet opened with it", 0, compose.onAllNodesWithText("Kyc").fetchSemanticsNodes().size)
    }

    @Test
    fun aMalformedNationalCodeCannotBeSent() = launch {
        // The sign-in code is kept so the check below can show that no new code was sent.
        val signInCode = backend.lastOtp()
        openKyc()
        typeNationalCode("0012345678") // the check digit should be 9
        compose.onAllNodes(hasText("Confirm") and hasClickAction()).onFirst().assertIsNotEnabled()
        // An unchanged lastOtp means the malformed code never reached `backend`.
        assertEquals(signInCode, backend.lastOtp())
    }

    @Test
    fun aWrongCodeIsRefusedAndTheInformationIsNotShown() = launch {
        openKyc()
        // Picks six digits that differ from whatever code was sent.
        requestAndTypeTheCode { if (backend.lastOtp() == "000000") "000001" else "000000" }
        // waitForIdle inside the wait lets the toast be raised before it is checked.
        compose.waitUntil(30_000) { compose.waitForIdle(); ShadowToast.showedToast("The code is not correct") }
        compose.waitForText("Enter confirm code")
        // The code screen stays open and the bank information never appears.
        assertEquals(0, compose.onAllNodesWithText("Sample Bank").fetchSemanticsNodes().size)
    }

    @Test
    fun theSheetOpenedAgainAfterACodeWasSentAsksForTheNationalCodeAgain() = launch {
        openKyc()
        typeNationalCode(VALID)
        clickConfirm()
        compose.waitForText("Enter confirm code")
        compose.onNodeWithContentDescription("Close sheet").performTouchInput { click(percentOffset(0.5f, 0.1f)) } // a tap above the sheet closes it
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Enter confirm code").fetchSemanticsNodes().isEmpty() }
        compose.clickText("Verify mobile")
        compose.waitForText("Mobile number desc") // the national code is asked for again, not the code of the earlier request
        compose.waitForIdle()
        // No code screen is left over, so reopening the sheet starts again from the national code.
        assertEquals(0, compose.onAllNodesWithText("Enter confirm code").fetchSemanticsNodes().size)
    }

    /**
     * Depth-first search that returns the first WebView in the tree, or null if there is none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    private companion object {
        /** A national code with its check digit. */
        const val VALID = "0012345679"
        /**
         * A mobile number that is registered only during the new-user test.
         */
        const val NEW_USER = "09125556677"
    }
}
