/*
 * Exercises the profile screen and its security tab as the seeded user, together with an HTTP
 * client that signs in alongside the app. Every test goes through launch, which signs in before
 * starting the activity, opens the profile by the user's mobile and prints every visible text when
 * the job fails. The security flows read SMS codes from backend and compute authenticator codes
 * locally with totp from the secret the app displays. signIn makes a second client's session over
 * plain HTTP, and the active-sessions test then ends that session in the UI; the password test
 * uses the same call to check the new password.
 */
package com.milarex.neobroker.ui.profile

import android.content.Intent
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import android.view.View
import android.view.ViewGroup
import com.milarex.neobroker.AppTest
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.askForTheSmsCode
import com.milarex.neobroker.awaitTheApp
import com.milarex.neobroker.confirm
import com.milarex.neobroker.waitUntilReady
import com.milarex.neobroker.clickText
import com.milarex.neobroker.signInTheSeededUser
import com.milarex.neobroker.storedSession
import com.milarex.neobroker.waitForText
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The profile, basic information and security jobs from the app's start, signed in as the seeded user. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest() {
    /**
     * The job receives the scenario so it can press back and look up views.
     */
    private fun launch(job: (ActivityScenario<MainActivity>) -> Unit) {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.clickText("09120000000")
            compose.waitForText("Basic information")
            // On failure every text on screen is printed before the error is rethrown, so the log
            // shows where the flow stopped.
            try { job(it) } catch (e: Throwable) { println("TEXTS: " + texts()); throw e }
        }
    }

    private fun gone(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isEmpty()
    }

    private fun type(field: Int, text: String) = compose.onAllNodes(hasSetTextAction())[field].performTextInput(text)

    /** Opens the security tab and clicks the item's button: 0 change password, 1 Google Authenticator. */
    private fun openSecurity(item: Int, button: String = "EnableIt", fromProfile: Boolean = true) {
        // The basic-information page must be opened first when starting from the profile; callers
        // already on the security tab pass fromProfile as false.
        if (fromProfile) compose.clickText("Basic information")
        compose.clickText("Security")
        compose.waitForText(button)
        // Items share button labels, so the index picks which item's button is clicked, and the
        // unmerged tree exposes each button separately.
        compose.onAllNodesWithText(button, useUnmergedTree = true)[item].performClick()
    }

    /**
     * Collects every text of every node from the unmerged tree; a single node may carry several
     * texts.
     */
    private fun texts() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    private fun webView(scenario: ActivityScenario<MainActivity>): WebView {
        var found: WebView? = null
        // Walks the view tree depth first from the decor view; if several web views exist, the
        // last one visited is kept.
        fun find(v: View) { if (v is WebView) found = v else if (v is ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) } }
        // onActivity runs the walk on the activity's thread, where its views may be read.
        scenario.onActivity { find(it.window.decorView) }
        return found!!
    }

    @Test
    fun theProfileShowsTheUserAndOpensItsLinks() = launch { scenario ->
        compose.waitForText("user@example.com")
        compose.clickText("Bank account")
        // Bank account opens a screen that replaces the profile, and the back press returns to the
        // profile.
        gone("Basic information")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        for ((item, title, url) in listOf(
            Triple("Legal documents", "legal", "https://www.broker.example/legal"),
            Triple("Terms and conditions", "terms", "https://www.broker.example/terms"),
        )) {
            compose.clickText(item)
            compose.waitForText(title)
            // The web view loads asynchronously, so the check is retried until the shadow records
            // the expected URL.
            compose.awaitTheApp { shadowOf(webView(scenario)).lastLoadedUrl == url }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        }
        compose.clickText("Referral")
        compose.waitForText("Referral toobbar title") // the app's own referral screen
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.clickText("Instagram")
        // The social link starts an external view intent, which the shadow application records
        // instead of starting.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://instagram.com/sample_account", intent.dataString)
    }

    @Test
    fun logoutAsksFirstThenClearsTheSessionAndShowsLogin() = launch {
        compose.clickText("Logout")
        // The sheet slides in: clicked before it rests, the click would land on another of its buttons.
        compose.waitForText("Are you sure you want to logout")
        compose.waitForIdle()
        compose.clickText("Cancel")
        gone("Are you sure you want to logout")
        // Cancel must leave the session in place.
        assertNotNull(storedSession())
        compose.clickText("Logout")
        compose.waitForText("Are you sure you want to logout")
        compose.waitForIdle()
        compose.clickText("Yes")
        // The session is cleared asynchronously, so the check is retried.
        compose.awaitTheApp { storedSession() == null }
        gone("Logout")
        // Once logged out, the app shows the entry screen with Register, and Login from there
        // leads to the login screen.
        compose.waitForText("Register")
        compose.clickText("Login")
        compose.waitForText("Login button forgot password")
    }

    @Test
    fun basicInformationShowsTheUserAndMasksTheEmail() = launch {
        compose.clickText("Basic information")
        compose.waitForText("Sample User")
        compose.waitForText("user@example.com")
        // The first toggle hides the email, after which only its domain part stays visible.
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        gone("user@example.com")
        compose.waitForText("@example.com", substring = true)
    }

    @Test
    fun editingAProfileFieldSendsTheUserToSupport() = launch {
        openSecurity(0, "Edit")
        compose.waitForText("To confirm your information")
        compose.waitForIdle()
        compose.clickText("Call support")
        gone("To confirm your information")
    }

    @Test
    fun activeSessionsListAndEndOne() {
        // A second session with a desktop agent is made before launch, so the list shows it next
        // to the app's own session.
        signIn("Passw0rd!", "Mozilla/5.0 (X11)")
        launch {
            compose.clickText("Basic information")
            compose.waitForText("Sample User")
            // The list is built again when its data comes in, so the scroll is tried until it holds.
            fun scrollTo(text: String) = compose.waitUntil(30_000) {
                runCatching {
                    // The scrollable is found as the one that contains the user's name, so a
                    // different scroll container is not picked.
                    compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and hasAnyDescendant(hasText("Sample User")))
                        .performScrollToNode(hasText(text))
                }
                text in texts()
            }
            scrollTo("Unknown, Unknown")
            // single fails the test unless exactly one such row is shown.
            val other = compose.onAllNodesWithText("Unknown, Unknown", useUnmergedTree = true).fetchSemanticsNodes().single().boundsInRoot.top
            val terminate = compose.onAllNodesWithText("Terminate", useUnmergedTree = true)
            // Picks the Terminate button nearest below the other session's label: of the buttons
            // whose top lies under the label's top, the one with the smallest top. Example: a
            // label at 500 with buttons at 300, 520 and 700 picks the one at 520.
            terminate[terminate.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.top > other }
                .minBy { it.value.boundsInRoot.top }.index].performClick()
            gone("Unknown, Unknown")
            scrollTo("Android, Android")
            // After the list reloads, the ended session must be gone while the app's own session
            // remains.
            assertTrue("Unknown, Unknown" !in texts())
        }
    }

    @Test
    fun changeThePasswordThroughTheStepsThenSignInWithTheNewOne() = launch {
        openSecurity(0)
        val code = compose.askForTheSmsCode(backend)
        // Field 0 takes the current password and field 1 the SMS code.
        type(0, "Passw0rd!")
        type(1, code)
        compose.confirm()
        compose.waitForText("PleaseEnterNewPassword")
        type(0, "N3wPassw0rd")
        type(1, "N3wPassw0rd")
        compose.clickText("Next")
        gone("PleaseEnterNewPassword")
        // The new password is checked over HTTP; signIn fails unless the server accepts it.
        signIn("N3wPassw0rd", "okhttp")
    }

    @Test
    fun confirmingThePasswordBeforeAskingForTheCodeSendsTheCodeAndTheStepsGoOn() = launch {
        openSecurity(0)
        val before = backend.lastOtp()
        compose.waitUntilReady("MOBILE_OTP")
        type(0, "Passw0rd!")
        compose.confirm() // no code asked for yet: the app asks for one
        // Proves that the app requested a code, because backend's last code has changed.
        compose.awaitTheApp { backend.lastOtp() != before }
        compose.waitUntilReady("MOBILE_OTP")
        type(1, backend.lastOtp())
        compose.confirm()
        compose.waitForText("PleaseEnterNewPassword")
    }

    @Test
    fun activateGoogleAuthenticatorThenDeactivateIt() = launch {
        openSecurity(1)
        // The secret is read from the app's screen, so totp computes codes from the same key the
        // app shows.
        val secret = readTheSecret()
        val code = compose.askForTheSmsCode(backend)
        type(0, code)
        // Field 0 takes the SMS code and field 1 the authenticator code for the current 30-second
        // step.
        type(1, totp(secret, System.currentTimeMillis() / 1000))
        compose.confirm()
        compose.waitForText("Active ga success message")
        // The success dialog's Confirm is the last such node in the tree, and clicking it closes
        // the dialog.
        compose.onAllNodesWithText("Confirm").onLast().performClick()
        // Still on the security tab, so it is not reopened from the profile; the authenticator
        // item is now the only one labelled DisableIt, at index 0.
        openSecurity(0, "DisableIt", fromProfile = false)
        compose.waitForText("Deactivate google auth")
        val second = compose.askForTheSmsCode(backend)
        type(0, second)
        // The step just used is refused a second time, so the next one's code is sent.
        type(1, totp(secret, System.currentTimeMillis() / 1000 + 30))
        compose.confirm()
        compose.waitForText("DeactivateGADesc")
        compose.onAllNodesWithText("Confirm").onLast().performClick()
        // Once deactivated, the authenticator item shows EnableIt again, second among the items.
        openSecurity(1, fromProfile = false)
        compose.waitForText("Download ga link desc")
    }

    @Test
    fun aRefusedDeactivationIsNotShownAsDone() = launch {
        backend.activateAuthenticator("09120000000")
        openSecurity(0, "DisableIt")
        compose.waitForText("Deactivate google auth")
        type(0, compose.askForTheSmsCode(backend))
        type(1, backend.authenticatorCode("09120000000"))
        backend.setAccessTokenTtlSeconds(0) // the steps' check token has expired when /deactivate reads it: refused
        compose.confirm()
        // Passes only if the done text never appears within 5 seconds: waitUntil throws on
        // timeout, so its failure is the success case here.
        assertTrue("the refused deactivation was reported done",
            runCatching { compose.waitUntil(5_000) { compose.waitForIdle(); texts().contains("DeactivateGADesc") } }.isFailure)
    }

    /** On the activation's first pages: goes to the code page and reads the secret, then on to the steps. */
    private fun readTheSecret(): String {
        compose.clickText("Download ga link desc")
        // Base32 uses A to Z and 2 to 7; the first text on screen made only of those characters
        // and at least 16 long is taken as the secret.
        val base32 = Regex("[A-Z2-7]{16,}")
        compose.waitUntil(30_000) { texts().any { base32.matches(it) } }
        val secret = texts().first { base32.matches(it) }
        // OK leaves the code page for the steps.
        compose.clickText("OK")
        return secret
    }

    @Test
    fun aWrongAuthenticatorCodeIsRefused() = launch {
        openSecurity(1)
        val secret = readTheSecret()
        type(0, compose.askForTheSmsCode(backend))
        val right = totp(secret, System.currentTimeMillis() / 1000).toInt()
        // Off by one, wrapped at a million and padded to six digits, so the code is wrong but well
        // formed.
        type(1, "%06d".format((right + 1) % 1_000_000))
        compose.confirm()
        compose.waitUntil(30_000) { compose.waitForIdle(); ShadowToast.showedToast("The code is not correct") }
        compose.waitUntilReady("Confirm", 2) // the refusal is in: the buttons are enabled again
        // No success message may be shown after the refusal.
        assertTrue(compose.onAllNodesWithText("Active ga success message").fetchSemanticsNodes().isEmpty())
        // Field 1 is replaced with the right code, padded back to six digits because toInt dropped
        // any leading zeros.
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("%06d".format(right))
        compose.confirm()
        compose.waitForText("Active ga success message")
    }

    /** Signs in over HTTP as another client (its own User-Agent); fails unless the password is taken. */
    private fun signIn(password: String, agent: String) {
        val http = OkHttpClient()
        // Posts JSON to oauth/login with the given query and agent, asserts status 200 and parses
        // the body as a JSON object.
        fun post(query: String, body: String) = JSONObject(http.newCall(Request.Builder().url(backend.url() + "oauth/login?" + query)
            .header("User-Agent", agent).post(body.toRequestBody("application/json".toMediaType())).build()).execute()
            .use { assertEquals(200, it.code); it.body!!.string() })
        // Step 1 sends the mobile and password and returns a challenge that the next calls carry.
        val challenge = post("type=mobile&step=1", """{"mobile":"09120000000","password":"$password"}""").getString("challenge")
        // The challenge is posted once with an empty body, then with backend's latest code; only
        // that last reply must hold a session.
        post("challenge=$challenge", "{}")
        assertTrue(post("challenge=$challenge", """{"code":"${backend.lastOtp()}"}""").has("session"))
    }

    /** RFC 6238: HMAC-SHA1 over the 30-second step, six digits. */
    private fun totp(base32: String, epochSeconds: Long): String {
        // Decodes base32: each character shifts 5 bits into bits, and whenever 8 or more are
        // pending the top 8 of them become a key byte. Example: 16 characters give 80 bits, which
        // make 10 key bytes. Bits that shift out of the Long have already been written.
        var bits = 0L
        var count = 0
        val key = java.io.ByteArrayOutputStream()
        for (c in base32) {
            bits = (bits shl 5) or "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(c).toLong()
            count += 5
            if (count >= 8) { key.write((bits shr (count - 8)).toInt() and 0xff); count -= 8 }
        }
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key.toByteArray(), "HmacSHA1")) }
        // The counter is the 30-second step number as an 8-byte big-endian value; for example,
        // epochSeconds 95 gives step 3.
        val h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(epochSeconds / 30).array())
        // The low 4 bits of the last of the 20 MAC bytes give an offset from 0 to 15, so the four
        // bytes read end at index 18 at most.
        val o = h[19].toInt() and 0xf
        // Masking the first byte with 0x7f keeps n non-negative, and the other bytes are masked
        // with 0xff to undo sign extension.
        val n = ((h[o].toInt() and 0x7f) shl 24) or ((h[o + 1].toInt() and 0xff) shl 16) or
            ((h[o + 2].toInt() and 0xff) shl 8) or (h[o + 3].toInt() and 0xff)
        // Keeps the last six decimal digits, zero padded: an n of 1234567 gives 234567.
        return "%06d".format(n % 1_000_000)
    }
}
