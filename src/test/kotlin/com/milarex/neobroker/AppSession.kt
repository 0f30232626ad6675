package com.milarex.neobroker

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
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
import com.qualavia.user.remote.UserApiHelperImp
import com.qualavia.user.remote.UserApiService
import di.AppComponentImpl
import kotlin.math.abs
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule

/** A test of the app from its start, against the backend stand-in on the port of api.url, which each test starts and stops. */
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    protected val backend = Backend().apply { start(URI(BuildConfig.API_URL).port) }

    @After
    fun tearDown() = backend.shutdown()
}

/** Signs the seeded user in as the app's user repository does (ProviderFactory case 5), storing the session. */
fun signInTheSeededUser(backend: Backend) {
    val component = ApplicationProvider.getApplicationContext<NeoBrokerApp>().generatedComponent() as AppComponentImpl
    val remote = component.provideRemoteModule()
    val user = UserApiHelperImp(component.provideRetrofit().create(UserApiService::class.java), remote)
    runBlocking {
        val first = (user.loginWithMobile("09120000000", "Passw0rd!", null) as Success).data as ImportantLoginResponse
        user.importantLoginVerify(challenge = first.challenge)
        val done = user.importantLoginVerify(code = backend.lastOtp(), challenge = first.challenge) as Success
        remote.saveLoginResponse(done.data as ImportantLoginResponse)
    }
}

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) = waitUntil(30_000) {
    onAllNodesWithText(text, substring = substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
}

fun ComposeTestRule.clickText(text: String) {
    waitForText(text)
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
