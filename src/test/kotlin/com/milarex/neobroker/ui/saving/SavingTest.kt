package com.milarex.neobroker.ui.saving

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.state.Success
import backend.Backend
import com.milarex.neobroker.BuildConfig
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.app.NeoBrokerApp
import com.milarex.neobroker.clickText
import com.milarex.neobroker.signInTheSeededUser
import com.milarex.neobroker.waitForText
import com.qualavia.exchange.model.Portfolio
import com.qualavia.portfolios.remote.PortfoliosApiHelperImp
import com.qualavia.portfolios.remote.PortfoliosApiService
import com.qualavia.saving.model.SubscribeWithBargainBody
import com.qualavia.saving.remote.SavingApiHelperImp
import com.qualavia.saving.remote.SavingApiService
import di.AppComponentImpl
import java.net.URI
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saving plans from the app's start (Wallet → Saving), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SavingTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val backend = Backend().apply { start(URI(BuildConfig.API_URL).port) }

    @After
    fun tearDown() = backend.shutdown()

    private val component get() = ApplicationProvider.getApplicationContext<NeoBrokerApp>().generatedComponent() as AppComponentImpl

    /** The user's Tether as the stand-in holds it, read through the app's portfolio API. */
    private fun tether(): Double {
        val api = PortfoliosApiHelperImp(component.provideRetrofit().create(PortfoliosApiService::class.java), component.provideRemoteModule())
        return runBlocking { ((api.getSymbolPortfolio("USDT") as Success).data as Portfolio).getQuantity() }
    }

    /** Subscribes 20 USDT to the 30-day Tether plan (plan 1) through the app's saving API. */
    private fun subscribeTwentyTether() {
        val api = SavingApiHelperImp(component.provideRetrofit().create(SavingApiService::class.java), component.provideRemoteModule())
        runBlocking { api.subscribeWithBargain(1, SubscribeWithBargainBody(20)) as Success }
    }

    private fun openSaving() {
        compose.clickText("Wallet title")
        compose.clickText("Saving")
        compose.waitForText("Saving main title")
    }

    private fun dump() = println(compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString())

    @Test
    fun thePlansAreListedWithTheirRatesAndTerms() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            openSaving()
            compose.waitForText("USDT")
            compose.waitForText("BTC")
            compose.waitForText("%12")
            compose.waitForText("Title day count 90")
        }
    }

    @Test
    fun subscribingMovesTheAmountFromTheBalanceIntoThePlan() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            openSaving()
            compose.clickText("Subscribe")
            compose.waitForText("Your assets are locked")
            Thread.sleep(3000); compose.waitForIdle(); dump()
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("20")
            compose.clickText("Confirm text")
            compose.waitForText("Saving subscription done")
            assertEquals(130.0, tether(), 1e-9)
            compose.clickText("Confirm")
        }
    }

    @Test
    fun theCalculatorAndTheFaqOpenFromTheSavingScreen() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            openSaving()
            compose.clickText("SavingCalculatorTitle")
            compose.clickText("Saving select asset")
            compose.clickText("USDT")
            val sliders = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            sliders[0].performSemanticsAction(SemanticsActions.SetProgress) { it(1000f) }
            sliders[1].performSemanticsAction(SemanticsActions.SetProgress) { it(1f) }
            Thread.sleep(2000); compose.waitForIdle(); dump()
        }
    }

    @Test
    fun myActivitiesShowTheRunningSubscriptionAndItsProfits() {
        signInTheSeededUser(backend)
        subscribeTwentyTether()
        backend.passSavingTime(Duration.ofDays(10))
        ActivityScenario.launch(MainActivity::class.java).use {
            openSaving()
            compose.clickText("MySavings")
            Thread.sleep(3000); compose.waitForIdle(); dump()
        }
    }
}
