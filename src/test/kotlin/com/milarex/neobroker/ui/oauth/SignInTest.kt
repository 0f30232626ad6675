/*
 * Drives the login, registration, password-reset and terms flows through the launched main
 * activity's Compose UI, reading one-time codes from backend. Each test runs inside launch, which
 * waits for the login screen before its job runs. login fills the two text fields by position, and
 * signIn adds the SMS step and checks that a session was stored. gone waits out screen
 * transitions, because a leaving screen's nodes stay in the tree and would otherwise take the next
 * positional type call.
 */
package com.milarex.neobroker.ui.oauth

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.milarex.neobroker.AppTest
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.askForTheSmsCode
import com.milarex.neobroker.awaitTheApp
import com.milarex.neobroker.confirm
import com.milarex.neobroker.waitUntilReady
import com.milarex.neobroker.clickText
import com.milarex.neobroker.storedSession
import com.milarex.neobroker.waitForText
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The sign-in jobs from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest : AppTest() {
    /**
     * Fields are picked by their index among all nodes with a set-text action, so a screen still
     * leaving would shift the indexes; callers therefore wait with gone first.
     */
    private fun type(field: Int, text: String) = compose.onAllNodes(hasSetTextAction())[field].performTextInput(text)

    /**
     * use closes the scenario after the job, also when the job throws, so each test ends with the
     * activity destroyed.
     */
    private fun launch(job: () -> Unit) = ActivityScenario.launch(MainActivity::class.java).use {
        compose.waitForText(LOGIN_SCREEN)
        job()
    }

    /** Waits until the screen showing this text has left (a leaving screen's fields stay during the transition). */
    private fun gone(text: String) = compose.waitUntil(30_000) {
        // The unmerged tree is searched so that text inside merged nodes is seen too; waitUntil
        // fails the test after 30 seconds.
        compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isEmpty()
    }

    /** On the steps screen: asks for the SMS code, types it and confirms. */
    private fun passTheSmsStep() {
        // The code returned by askForTheSmsCode goes into the steps screen's first field.
        type(0, compose.askForTheSmsCode(backend))
        compose.confirm()
    }

    private fun login(mobileOrEmail: String, password: String) {
        // Field 0 takes the mobile or email and field 1 the password; the Login button then
        // submits them.
        type(0, mobileOrEmail)
        type(1, password)
        compose.clickText("Login")
    }

    private fun signIn(mobileOrEmail: String, password: String) {
        login(mobileOrEmail, password)
        // The login screen must have left before typing, so that field 0 is the steps screen's
        // code field.
        gone(LOGIN_SCREEN)
        passTheSmsStep()
        compose.waitForText("Wallet title")
        // A stored access token is the proof of sign-in; the wallet title alone would not show
        // that a session was kept.
        assertNotNull(storedSession()?.accessToken)
    }

    /**
     * waitForIdle inside the condition lets pending UI work run, so the toast is recorded before
     * it is checked.
     */
    private fun waitForToast(text: String) = compose.waitUntil(30_000) { compose.waitForIdle(); ShadowToast.showedToast(text) }

    @Test
    fun aMobileAndPasswordThenTheSmsCodeSignIn() = launch { signIn("9120000000", "Passw0rd!") }

    @Test
    fun anEmailAndPasswordThenTheSmsCodeSignIn() = launch {
        // Switches the form to email mode before signIn types into field 0.
        compose.clickText("Email address")
        signIn("user@example.com", "Passw0rd!")
    }

    @Test
    fun loginIsDisabledUntilBothFieldsAreFilled() = launch {
        // The button stays disabled with one field filled and is enabled only once both fields
        // hold text.
        compose.onNodeWithText("Login").assertIsNotEnabled()
        type(0, "9120000000")
        compose.onNodeWithText("Login").assertIsNotEnabled()
        type(1, "Passw0rd!")
        compose.onNodeWithText("Login").assertIsEnabled()
    }

    @Test
    fun aWrongPasswordIsShownOnTheLoginScreen() = launch {
        login("9120000000", "Wrong0000")
        compose.waitForText("Invalid username or password")
        // A refused login must leave no session stored.
        assertNull(storedSession())
    }

    @Test
    fun aWrongCodeIsRefusedAndTheRightOneThenAccepted() = launch {
        login("9120000000", "Passw0rd!")
        gone(LOGIN_SCREEN)
        val code = compose.askForTheSmsCode(backend)
        // Picks a code certain to differ from the real one: 111111 when the real one is 000000,
        // otherwise 000000.
        type(0, if (code == "000000") "111111" else "000000")
        compose.confirm()
        waitForToast("The code is not correct")
        assertNull(storedSession())
        // Replacement rather than typing, so the wrong code is cleared instead of having the right
        // one appended to it.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(code)
        compose.confirm()
        compose.waitForText("Wallet title")
    }

    @Test
    fun withTheAuthenticatorOnTheSmsCodeThenTheAuthenticatorCodeSignIn() = launch {
        // Turns the authenticator on for the seeded mobile before login, so a second step follows
        // the SMS one.
        backend.activateAuthenticator("09120000000")
        login("9120000000", "Passw0rd!")
        gone(LOGIN_SCREEN)
        passTheSmsStep()
        compose.waitForText("TitleAuthenticator")
        // The SMS step's nodes must be gone before field 0 is typed, or the old field would
        // receive the code.
        gone("MOBILE_OTP")
        val code = backend.authenticatorCode("09120000000")
        // Adds one and wraps at a million, so the code is wrong but still six digits: 123456
        // becomes 123457, and 999999 becomes 000000.
        type(0, "%06d".format((code.toInt() + 1) % 1_000_000))
        compose.clickText("Common btn send code")
        waitForToast("The code is not correct")
        assertNull(storedSession())
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(code)
        compose.clickText("Common btn send code")
        compose.waitForText("Wallet title")
        assertNotNull(storedSession()?.accessToken)
    }

    @Test
    fun aResentCodeReplacesTheFirst() = launch {
        login("9120000000", "Passw0rd!")
        gone(LOGIN_SCREEN)
        // Asks twice; the two codes must differ, and only the second is typed.
        val first = compose.askForTheSmsCode(backend)
        val second = compose.askForTheSmsCode(backend)
        assertNotEquals(first, second)
        type(0, second)
        compose.confirm()
        compose.waitForText("Wallet title")
        assertNotNull(storedSession()?.accessToken)
    }

    @Test
    fun registerByMobileThenSetThePasswordAndSignIn() = launch {
        compose.clickText("Register")
        compose.waitForText("Register title")
        gone(LOGIN_SCREEN)
        compose.onNodeWithText("Next").assertIsNotEnabled()
        // Field 0 takes the mobile without its leading 0 and field 1 a referral code; backend is
        // asked with the 0 included.
        type(0, "9121111111")
        type(1, "REF1000")
        compose.clickText("Next")
        compose.waitForText("Enter confirm code")
        // Index 2, because the mobile and referral fields keep indexes 0 and 1 once the code field
        // appears.
        type(2, backend.lastOtpFor("09121111111"))
        compose.clickText("Confirm")
        compose.waitForText("PleaseEnterNewPassword")
        gone("Register title")
        type(0, "N3wPassw0rd")
        type(1, "N3wPassw0rd")
        compose.clickText("Next")
        compose.waitForText(LOGIN_SCREEN)
        gone("PleaseEnterNewPassword")
        // The new password must sign in through the full login and SMS steps.
        signIn("9121111111", "N3wPassw0rd")
    }

    @Test
    fun forgotPasswordByMobileAndByEmailThenSignInWithTheNewOne() = launch {
        // Resets the same account twice, first by mobile and then by email; the email run's
        // password is the last one set, so that is the one signIn uses.
        for ((byEmail, password) in listOf(false to "Mobi1eReset", true to "Emai1Reset")) {
            // Clicking the node with the login screen's text leaves it for the reset form.
            compose.clickText(LOGIN_SCREEN)
            gone(LOGIN_SCREEN)
            if (byEmail) compose.clickText("Email address")
            type(0, if (byEmail) "user@example.com" else "9120000000")
            // The last code before the request; waiting for it to change proves that a new code
            // was sent.
            val before = backend.lastOtp()
            compose.clickText("ForgetPass")
            compose.awaitTheApp { backend.lastOtp() != before }
            gone("ForgetPass")
            compose.waitUntilReady("MOBILE_OTP")
            type(0, backend.lastOtp())
            compose.confirm()
            compose.waitForText("PleaseEnterNewPassword")
            gone("MOBILE_OTP")
            if (!byEmail) { // a password the server refuses is shown, and another can be set
                type(0, "password")
                type(1, "password")
                compose.clickText("Next")
                compose.waitForText("Password is not acceptable", substring = true)
                // Both fields are emptied so that the next type calls do not append to the refused
                // password.
                compose.onAllNodes(hasSetTextAction()).apply { get(0).performTextReplacement(""); get(1).performTextReplacement("") }
            }
            type(0, password)
            type(1, password)
            compose.clickText("Next")
            compose.waitForText(LOGIN_SCREEN)
            gone("PleaseEnterNewPassword")
        }
        signIn("9120000000", "Emai1Reset")
    }

    @Test
    fun theTermsOpenInTheWebViewFromRegister() = launch {
        compose.clickText("Register")
        gone(LOGIN_SCREEN)
        compose.clickText("Terms and conditions")
        // Waits for the register screen to leave, since it also shows the terms text; the text
        // found next then belongs to the screen that was opened.
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Register title").fetchSemanticsNodes().isEmpty() }
        compose.waitForText("Terms and conditions")
    }

    private companion object {
        /** The login screen's own text. */
        const val LOGIN_SCREEN = "Login button forgot password"
    }
}
