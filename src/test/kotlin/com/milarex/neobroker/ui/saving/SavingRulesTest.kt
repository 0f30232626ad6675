package com.milarex.neobroker.ui.saving

import android.os.Looper
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.state.Error
import app.state.OutcomeSuccess
import app.state.Success
import backend.Backend
import com.milarex.neobroker.BuildConfig
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.app.NeoBrokerApp
import com.milarex.neobroker.clickText
import com.milarex.neobroker.signInTheSeededUser
import com.milarex.neobroker.waitForText
import com.milarex.neobroker.ui.saving.mysavingactivities.GetMySavingActivitiesUIEvent
import com.milarex.neobroker.ui.saving.mysavingactivities.MySavingActivitiesViewModel
import com.milarex.neobroker.ui.saving.mysavingactivities.Search
import com.milarex.neobroker.ui.saving.savingCalculator.CalculateProfitForLockedSaving
import com.milarex.neobroker.ui.saving.savingCalculator.SavingCalculatorViewModel
import com.qualavia.exchange.model.Portfolio
import com.qualavia.portfolios.remote.PortfoliosApiHelperImp
import com.qualavia.portfolios.remote.PortfoliosApiService
import com.qualavia.saving.model.SavingActivityItem
import com.qualavia.saving.model.SavingStatusType
import com.qualavia.saving.model.SubscribeWithBargainBody
import com.qualavia.saving.remote.SavingApiHelperImp
import com.qualavia.saving.remote.SavingApiService
import di.AppComponentImpl
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules the saving jobs rest on: the calculator's profit, the balance limit of a subscription, the activities' search. */
@RunWith(RobolectricTestRunner::class)
class SavingRulesTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val backend = Backend().apply { start(URI(BuildConfig.API_URL).port) }

    @After
    fun tearDown() = backend.shutdown()

    private val component get() = ApplicationProvider.getApplicationContext<NeoBrokerApp>().generatedComponent() as AppComponentImpl
    private val savingApi get() = SavingApiHelperImp(component.provideRetrofit().create(SavingApiService::class.java), component.provideRemoteModule())

    private fun tether(): Double {
        val api = PortfoliosApiHelperImp(component.provideRetrofit().create(PortfoliosApiService::class.java), component.provideRemoteModule())
        return runBlocking { ((api.getSymbolPortfolio("USDT") as Success).data as Portfolio).getQuantity() }
    }

    @Test
    fun theCalculatorCompoundsTheYearlyRateDailyOverTheTerm() {
        val calculator = SavingCalculatorViewModel()
        fun profit(rate: Double, days: Double, capital: Double, precision: Int): String {
            calculator.onEvent(CalculateProfitForLockedSaving(rate, days, capital, precision))
            return calculator.amountText.value
        }
        assertEquals("200", profit(20.0, 365.0, 1000.0, 6)) // a whole year earns the yearly rate
        assertEquals("28.33", profit(12.0, 90.0, 1000.0, 2)) // 1000 × (1.12^(90/365) − 1), rounded down
        assertEquals("0", profit(12.0, 0.0, 1000.0, 2)) // no term, no profit
        assertEquals("0", profit(0.0, 90.0, 1000.0, 2))
    }

    @Test
    fun aSubscriptionAboveTheBalanceOrOutsideThePlansLimitsIsRefused() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.clickText("Wallet title")
            compose.clickText("Saving")
            compose.clickText("Subscribe") // the 30-day Tether plan: 10 to 10,000 USDT; the balance is 150
            compose.waitForText("150")
            val amount = compose.onAllNodes(hasSetTextAction())[0]
            amount.performTextInput("200")
            compose.waitForText("Credit available limit text bottomSheet reserve")
            compose.onNodeWithText("Confirm text").assertIsNotEnabled()
            amount.performTextReplacement("5")
            compose.waitForText("Min investment amount validation message")
            compose.onNodeWithText("Confirm text").assertIsNotEnabled()
        }
        // The stand-in refuses it too, and the balance stays whole.
        val refused = runBlocking { savingApi.subscribeWithBargain(1, SubscribeWithBargainBody(200)) }
        assertTrue(refused is Error)
        assertEquals(150.0, tether(), 1e-9)
    }

    @Test
    fun theSearchKeepsTheActivitiesWhoseAssetContainsTheTextCaseSensitively() {
        signInTheSeededUser(backend)
        runBlocking {
            savingApi.subscribeWithBargain(1, SubscribeWithBargainBody(20)) as Success
            savingApi.subscribeWithBargain(2, SubscribeWithBargainBody(30)) as Success
        }
        val model = component.hiltViewModelMap[MySavingActivitiesViewModel::class.java]!!.get() as MySavingActivitiesViewModel
        fun shown(): List<SavingActivityItem> {
            shadowOf(Looper.getMainLooper()).idle()
            @Suppress("UNCHECKED_CAST")
            return (model.uiState.value as OutcomeSuccess).data as List<SavingActivityItem>
        }
        model.onEvent(Search("USDT")) // nothing loaded yet: nothing to filter
        assertTrue(model.uiState.value !is OutcomeSuccess)
        model.onEvent(GetMySavingActivitiesUIEvent(SavingStatusType.ACTIVE))
        val deadline = System.currentTimeMillis() + 30_000
        while (model.uiState.value !is OutcomeSuccess && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(2, shown().size)
        model.onEvent(Search("USD"))
        assertEquals(2, shown().size)
        model.onEvent(Search("usdt"))
        assertEquals(0, shown().size)
        model.onEvent(Search("BTC"))
        assertEquals(0, shown().size)
        model.onEvent(Search(null)) // the whole list again
        assertEquals(listOf(30.0, 20.0), shown().map { it.amount })
    }
}
