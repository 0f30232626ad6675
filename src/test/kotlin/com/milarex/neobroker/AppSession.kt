package com.milarex.neobroker

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.state.Success
import auth.TokenStore
import backend.Backend
import com.milarex.neobroker.app.NeoBrokerApp
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.network.RemoteModule
import com.qualavia.user.model.Challenge
import com.qualavia.user.remote.UserApiHelperImp
import com.qualavia.user.remote.UserApiService
import di.AppComponentImpl
import kotlin.math.abs
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.robolectric.Shadows.shadowOf

/** A test of the app from its start, against the backend stand-in on the port of api.url, which each test starts and stops. */
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    protected val backend = Backend().apply { start(URI(BuildConfig.API_URL).port) }

    @After
    fun tearDown() = backend.shutdown()
}

/** Signs the seeded user in as the app's user repository does (ProviderFactory case 5), storing the session. */
fun signInTheSeededUser(backend: Backend) = signIn(backend, "09120000000", "Passw0rd!")

/** Registers [mobile] as the register and set-password screens do, then signs it in as [signIn] does. */
fun registerAndSignIn(backend: Backend, mobile: String, password: String) {
    val (user, _) = userApi()
    runBlocking {
        val challenge = ((user.registerWithMobile("98-${mobile.drop(1)}", null, null) as Success).data as Challenge).challenge
        val done = (user.importantRegisterVerifyV2(backend.lastOtpFor(mobile), challenge) as Success).data as ImportantLoginResponse
        user.setNewPassword(done.session!!.accessToken, password) as Success
    }
    signIn(backend, mobile, password)
}

/** Signs [mobile] in as the app's user repository does (ProviderFactory case 5), storing the session. */
fun signIn(backend: Backend, mobile: String, password: String) {
    val (user, remote) = userApi()
    runBlocking {
        val first = (user.loginWithMobile(mobile, password, null) as Success).data as ImportantLoginResponse
        user.importantLoginVerify(challenge = first.challenge)
        val done = user.importantLoginVerify(code = backend.lastOtp(), challenge = first.challenge) as Success
        remote.saveLoginResponse(done.data as ImportantLoginResponse)
    }
}

private fun userApi(): Pair<UserApiHelperImp, RemoteModule> {
    val component = ApplicationProvider.getApplicationContext<NeoBrokerApp>().generatedComponent() as AppComponentImpl
    val remote = component.provideRemoteModule()
    return UserApiHelperImp(component.provideRetrofit().create(UserApiService::class.java), remote) to remote
}

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) = waitUntil(30_000) {
    onAllNodesWithText(text, substring = substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
}

/**
 * Waits for a state outside the composition (the stand-in's, the stored session, a shadow's), running the app's main
 * looper between looks: the node finders do that themselves, a bare condition does not, and the app's answers would wait.
 */
fun ComposeTestRule.awaitTheApp(condition: () -> Boolean) = waitUntil(30_000) {
    shadowOf(Looper.getMainLooper()).idle()
    condition()
}

/** Waits until [count] nodes with the text can be pressed: a steps screen disables its buttons while a request is out. */
fun ComposeTestRule.waitUntilReady(text: String, count: Int = 1) = waitUntil(30_000) {
    onAllNodes(hasText(text) and isEnabled()).fetchSemanticsNodes().size == count
}

/** The steps screen's own Confirm button (its toolbar's back button shows the same text), once it is enabled. */
fun ComposeTestRule.confirm() {
    waitUntilReady("Confirm", 2)
    val buttons = onAllNodesWithText("Confirm")
    buttons[buttons.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.top }.index].performClick()
}

/** On a steps screen: asks for the SMS code and returns it once the app has the answer. */
fun ComposeTestRule.askForTheSmsCode(backend: Backend): String {
    val before = backend.lastOtp()
    waitUntilReady("MOBILE_OTP")
    clickText("MOBILE_OTP")
    awaitTheApp { backend.lastOtp() != before }
    waitUntilReady("MOBILE_OTP")
    return backend.lastOtp()
}

fun ComposeTestRule.clickText(text: String) {
    waitForText(text)
    waitUntil(30_000) { runCatching { onAllNodesWithText(text, useUnmergedTree = true).onFirst().assertIsDisplayed() }.isSuccess } // a sheet may still be moving in
    onAllNodesWithText(text, useUnmergedTree = true).onFirst().assertIsDisplayed().performClick() // on screen, where a tap reaches it
    waitForIdle()
}

/** The session the app stored (TokenStore, ProviderFactory case 11), or null. */
fun storedSession() = ((ApplicationProvider.getApplicationContext<NeoBrokerApp>().generatedComponent() as AppComponentImpl)
    .tokenProvider.get() as TokenStore).loadLogin()?.session

/** Clicks the clickable icon (a node without text) nearest to the line of the given text. */
fun ComposeTestRule.clickTheIconBeside(text: String) {
    val line = onAllNodesWithText(text, useUnmergedTree = true).onFirst().fetchSemanticsNode().boundsInRoot.center.y
    val icons = onAllNodes(hasClickAction() and SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config })
    val nodes = icons.fetchSemanticsNodes()
    icons[nodes.indices.minBy { abs(nodes[it].boundsInRoot.center.y - line) }].performClick()
    waitForIdle()
}
