package com.milarex.neobroker.ui.saving

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import app.state.Error
import com.milarex.neobroker.AppTest
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.clickText
import com.milarex.neobroker.signInTheSeededUser
import com.milarex.neobroker.waitForText
import com.milarex.neobroker.ui.saving.savingCalculator.CalculateProfitForLockedSaving
import com.milarex.neobroker.ui.saving.savingCalculator.SavingCalculatorViewModel
import com.qualavia.saving.model.SubscribeWithBargainBody
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the saving jobs rest on: the calculator's profit, the balance limit of a subscription, the activities' search. */
@RunWith(RobolectricTestRunner::class)
class SavingRulesTest : AppTest() {
    @Test
    fun theCalculatorCompoundsTheYearlyRateDailyOverTheTerm() {
        val calculator = SavingCalculatorViewModel()
        fun profit(rate: Double, days: Double, capital: Double, precision: Int): String {
            // in a snapshot of its own, applied at once, as the screen's events are
            Snapshot.withMutableSnapshot { calculator.onEvent(CalculateProfitForLockedSaving(rate, days, capital, precision)) }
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
            compose.openSaving()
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
        subscribeTether(1, 20)
        subscribeTether(2, 30)
        subscribeTether(1, 40)
        runBlocking { savingApi.confirmRedemption(3) }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.openSaving()
            compose.clickText("MySavings")
            compose.clickText("History title")
            compose.waitForText("40 USDT") // the finished one, listed first
            compose.clickText("active")
            fun shown() = listOf("20 USDT", "30 USDT").filter {
                compose.onAllNodesWithText(it, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
            }
            compose.waitUntil(30_000) { shown().size == 2 }
            val search = compose.onAllNodes(hasSetTextAction())[0]
            search.performTextInput("USD") // a part of the asset
            compose.waitForIdle()
            assertEquals(listOf("20 USDT", "30 USDT"), shown())
            search.performTextReplacement("usdt") // the case counts
            compose.waitUntil(30_000) { shown().isEmpty() }
            search.performTextReplacement("") // no text: every activity again
            compose.waitUntil(30_000) { shown().size == 2 }
        }
    }
}
