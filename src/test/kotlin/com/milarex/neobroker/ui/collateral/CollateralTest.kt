package com.milarex.neobroker.ui.collateral

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.state.Success
import backend.Backend
import com.milarex.neobroker.AppTest
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.awaitTheApp
import com.milarex.neobroker.app.NeoBrokerApp
import com.milarex.neobroker.clickText
import com.milarex.neobroker.signInTheSeededUser
import com.milarex.neobroker.waitForText
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.auth.model.SectionType
import com.qualavia.collateral.model.CollateralTemplateBody
import com.qualavia.collateral.model.CollateralTemplateResponse
import com.qualavia.collateral.remote.CollateralApiHelperImp
import com.qualavia.collateral.remote.CollateralApiService
import com.qualavia.exchange.model.Portfolio
import com.qualavia.portfolios.remote.PortfoliosApiHelperImp
import com.qualavia.portfolios.remote.PortfoliosApiService
import com.qualavia.user.remote.UserApiHelperImp
import com.qualavia.user.remote.UserApiService
import com.qualavia.user.remote.importantLoginWithPair
import di.AppComponentImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Wallet → Collateral from the app's start, signed in as the stand-in's seeded user (150 USDT). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL)
class CollateralTest : AppTest() {
    @Test
    fun theHistoryListsConfirmedCollateralsAndFiltersThemByStatus() {
        signInTheSeededUser(backend)
        collateral("Baran", 50_000_000, cancel = true)
        collateral("Sahand", 30_000_000)
        openCollateral(compose).use {
            compose.waitForText("Sahand")
            compose.waitForText("Baran")
            compose.clickText("All")
            compose.clickLast("Canceled")
            compose.waitUntil(30_000) { compose.shown("Sahand") == 0 && compose.shown("Baran") == 1 }
            compose.clickText("Canceled")
            compose.clickLast("In progress")
            compose.waitUntil(30_000) { compose.shown("Baran") == 0 && compose.shown("Sahand") == 1 }
        }
    }

    @Test
    fun aCollateralIsRedeemedAfterAMobileCodeAndItsAssetUnlocked() {
        signInTheSeededUser(backend)
        collateral("Baran", 50_000_000)
        assertTrue(tether().blockedQuantity!! > 0)
        openCollateral(compose).use {
            compose.waitForText("In progress")
            compose.clickText("Redeem")
            val sent = backend.lastOtp()
            compose.clickLast("Submit")
            enterTheCode(compose, backend, sent, "Submit")
            compose.waitForText("Redeem done title")
            compose.clickLast("Submit")
            compose.waitForText("Canceled")
            assertEquals(0.0, tether().blockedQuantity!!, 1e-9)
        }
    }

    @Test
    fun aCollateralIsSubscribedWithTermsAndAMobileCodeAndLocksItsAsset() {
        signInTheSeededUser(backend)
        openCollateral(compose).use {
            val sent = subscribeUpToTheCode(compose, backend)
            enterTheCode(compose, backend, sent, "Confirm")
            compose.waitUntil(30_000) { compose.shown("Verify sent code", substring = true) == 0 } // then the done sheet
            compose.clickLast("Confirm")
            compose.waitForText("In progress")
            compose.waitForText("Baran")
            assertTrue(tether().blockedQuantity!! > 0)
        }
    }

    /** A confirmed collateral of USDT, made as the app makes one (template, REQUEST_COLLATERAL code, confirm), then canceled if asked. */
    private fun collateral(provider: String, amountIRR: Long, cancel: Boolean = false) = runBlocking {
        val c = component()
        val user = UserApiHelperImp(c.provideRetrofit().create(UserApiService::class.java), c.provideRemoteModule())
        val api = CollateralApiHelperImp(c.provideRetrofit().create(CollateralApiService::class.java), c.provideRemoteModule())
        suspend fun token(): String {
            val sent = (user.importantLoginWithPair(SectionType.REQUEST_COLLATERAL.toString(), null, "MOBILE_OTP", null) as Success).data
            val done = user.importantLoginVerify(backend.lastOtp(), (sent as ImportantLoginResponse).challenge) as Success
            return (done.data as ImportantLoginResponse).session!!.accessToken
        }
        val body = CollateralTemplateBody(0.0, amountIRR, "USDT", provider)
        val id = ((api.collateralTemplate(body) as Success).data as CollateralTemplateResponse).collateralId
        assertTrue(api.collateralOtp(token(), id) is Success)
        if (cancel) assertTrue(api.cancelCollateralItem(token(), id) is Success)
    }

}

/** The user's USDT as the wallet reads it. */
internal fun tether(): Portfolio {
    val c = component()
    val api = PortfoliosApiHelperImp(c.provideRetrofit().create(PortfoliosApiService::class.java), c.provideRemoteModule())
    return runBlocking { (api.getSymbolPortfolio("USDT") as Success).data as Portfolio }
}

/** The form and the history below it fit on this screen. */
internal const val TALL = "w411dp-h1400dp"

private fun component() = ApplicationProvider.getApplicationContext<NeoBrokerApp>().generatedComponent() as AppComponentImpl

/** Starts the app and opens Wallet → Collateral. */
internal fun openCollateral(compose: ComposeTestRule): ActivityScenario<MainActivity> =
    ActivityScenario.launch(MainActivity::class.java).also {
        compose.clickText("Wallet title")
        compose.clickText("Collateral history title")
        compose.waitForText("Provider")
    }

/** Picks a provider, one of its amounts and an asset in the subscribe form's three spinners. */
internal fun choose(compose: ComposeTestRule, provider: String, amount: String, asset: String) {
    // the spinners open from a clickable overlay with no text or role; the first such node is the back icon
    val overlays = hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.EditableText) and
        SemanticsMatcher.keyNotDefined(SemanticsProperties.Role)
    listOf(provider, "$amount Toman", asset).forEachIndexed { i, item ->
        compose.onAllNodes(overlays, useUnmergedTree = true)[i + 1].performClick()
        if (i == 0) { // the stand-in's inactive provider, Kavir, is not offered
            compose.waitForText("Sahand")
            assertEquals(0, compose.shown("Kavir"))
        }
        compose.clickLast(item)
    }
}

/** Waits for the code sent after [sent], types it (or another six digits) into the verify sheet and submits it with [button]. */
/** Baran lends 50,000,000 IRR against USDT: the form is filled, the terms accepted and confirmed; returns the code sent before. */
internal fun subscribeUpToTheCode(compose: ComposeTestRule, backend: Backend): String? {
    choose(compose, "Baran", "50,000,000", "USDT")
    compose.waitForText("150")
    compose.clickLast("Confirm")
    compose.waitForText("Rules accept start", substring = true)
    compose.onNode(isToggleable()).performSemanticsAction(SemanticsActions.OnClick)
    val sent = backend.lastOtp()
    compose.clickLast("Confirm")
    return sent
}

internal fun enterTheCode(compose: ComposeTestRule, backend: Backend, sent: String?, button: String, wrong: Boolean = false) {
    compose.awaitTheApp { backend.lastOtp() != sent }
    val code = backend.lastOtp()
    compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(if (!wrong) code else if (code == "000000") "111111" else "000000")
    // the button is enabled once the app has the code's challenge
    val submit = compose.onAllNodesWithText(button).onLast()
    compose.waitUntil(30_000) { SemanticsProperties.Disabled !in submit.fetchSemanticsNode().config }
    submit.performSemanticsAction(SemanticsActions.OnClick)
    compose.waitForIdle()
}

internal fun ComposeTestRule.shown(text: String, substring: Boolean = false) =
    onAllNodesWithText(text, substring, useUnmergedTree = true).fetchSemanticsNodes().size

/** Clicks the last node with this text: the open menu or sheet's, above the screen's (by its click action, as they animate in). */
internal fun ComposeTestRule.clickLast(text: String) {
    waitForText(text)
    onAllNodesWithText(text).onLast().performSemanticsAction(SemanticsActions.OnClick)
    waitForIdle()
}
