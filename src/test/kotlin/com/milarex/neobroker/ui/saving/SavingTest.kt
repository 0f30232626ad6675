/*
 * Drives the saving screens through MainActivity under Robolectric, as the seeded user signed in
 * against the test backend before each launch. Most tests start from openSaving and check what the
 * screen shows with waitForText, while balances are read back from the backend with tether()
 * rather than from the screen. Subscriptions made with subscribeTether before the launch, and time
 * moved on with backend.passSavingTime, set up the state the screens then load.
 * tenDaysAfterSubscribingTwentyTether shares that setup between the activity and redemption tests,
 * and number and leftOf find nodes by the order and position of their texts.
 */
package com.milarex.neobroker.ui.saving

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.state.Success
import com.milarex.neobroker.AppTest
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.clickText
import com.milarex.neobroker.signInTheSeededUser
import com.milarex.neobroker.waitForText
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saving plans from the app's start (Wallet → Saving), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SavingTest : AppTest() {
    @Test
    fun thePlansAreListedWithTheirRatesAndTerms() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.openSaving()
            compose.waitForText("USDT")
            compose.waitForText("BTC")
            compose.waitForText("%12")
            compose.waitForText("90 days")
        }
    }

    @Test
    fun subscribingMovesTheAmountFromTheBalanceIntoThePlan() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.openSaving()
            compose.clickText("Subscribe")
            compose.waitForText("150") // the Tether balance, loaded for the sheet
            // The amount is the first field that takes text on the subscription sheet.
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("20")
            compose.clickText("Confirm text")
            compose.waitForText("Saving subscription done")
            // Read from the backend while the done message is still up, so the 20 USDT has already
            // left the balance: 150 − 20 = 130.
            assertEquals(130.0, tether(), 1e-9)
            compose.clickText("Confirm")
            // After Confirm the message only goes away, so the test waits for it to vanish instead
            // of waiting for new text.
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Saving subscription done").fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun theCalculatorWorksOutTheProfitOfAPlan() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.openSaving()
            compose.clickText("SavingCalculatorTitle")
            compose.waitForText("Saving select asset") // the asset field's label; a user taps the field below it
            // onNode fails if more than one node matches, so the asset field must be the only
            // editable text on the calculator at this point.
            compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)).assertIsDisplayed().performClick()
            compose.clickText("USDT")
            // SetProgress sets a slider's value directly; the first slider found is the amount and
            // the second is the term.
            val sliders = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            sliders[0].performSemanticsAction(SemanticsActions.SetProgress) { it(1000f) } // 1,000 USDT
            // 1.12^(90/365) is about 1.02834, so 1000 USDT earns 28.338, which is shown cut to two
            // places.
            sliders[1].performSemanticsAction(SemanticsActions.SetProgress) { it(1f) } // the 90-day term
            // 1000 × (1.12^(90/365) − 1), the 12% plan compounded daily
            compose.waitForText("28.33 USDT")
        }
    }

    @Test
    fun theFaqOpensFromTheSavingScreen() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.openSaving()
            compose.clickText("FAQ")
            compose.waitForText("Saving FAQ s1")
        }
    }

    @Test
    fun myActivitiesShowTheRunningSubscriptionWithTheProfitsOfItsTime() {
        // The helper signs in, subscribes and moves ten days on before launching, so this block
        // runs on the My savings screen.
        tenDaysAfterSubscribingTwentyTether {
            compose.waitForText("20 USDT")
            compose.waitForText("Cave saving status in progress")
            // 20 USDT at 12% a year for 10 days is 0.0657 USDT, about 62,000 rials; 6,200 of it today
            compose.waitForText("0.06 USDT")
            compose.waitForText("20.06")
            val total = number("Saving total profit")
            val today = number("Saving today profit")
            assertTrue("total $total", total in 55_000.0..70_000.0)
            // Today's profit is one of the ten days, within 5%: for a total of 62,000 it must fall
            // between 5,890 and 6,510.
            assertTrue("today $today", today in total / 10 * 0.95..total / 10 * 1.05)
        }
    }

    @Test
    fun redeemingReturnsTheAmountWithItsProfitToTheBalance() {
        tenDaysAfterSubscribingTwentyTether {
            compose.clickText("Saving activity redeem")
            compose.clickText("Redeem")
            // The redeemed row leaving the list is the sign that the redemption went through.
            compose.waitUntil(30_000) { compose.onAllNodesWithText("20 USDT").fetchSemanticsNodes().isEmpty() }
            // Redemption pays simple interest, 150 + 0.06575 = 150.06575, not the daily
            // compounding the calculator shows.
            assertEquals(150 + 20 * 0.12 * 10 / 365, tether(), 1e-4) // 20 USDT at 12% a year for 10 days
        }
    }

    @Test
    fun finishedActivitiesAreListedApartAndSearched() {
        signInTheSeededUser(backend)
        subscribeTether(1, 20)
        subscribeTether(1, 20)
        // Redeeming one of the two subscriptions leaves one finished and one running, so each of
        // the two tabs has a row.
        runBlocking { savingApi.confirmRedemption(1) as Success }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.openSaving()
            compose.clickText("MySavings")
            compose.clickText("History title")
            compose.waitForText("Cave saving status done")
            compose.clickText("active")
            compose.waitForText("Cave saving status in progress")
            // Every activity here is in Tether, so a search for BTC hides all of them.
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("BTC")
            compose.waitUntil(30_000) { compose.onAllNodesWithText("20 USDT").fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun aBalanceTooSmallForTheAmountLeadsToTradingThePlansAsset() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.openSaving()
            compose.clickText("Subscribe")
            compose.waitForText("150")
            // 200 is above the 150 held, so the sheet shows the prompt to trade instead of letting
            // the subscription go on.
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("200")
            compose.waitForText("To enable promotion text 2")
            // The button has no text of its own to match, so it is found by where it sits beside
            // the prompt.
            compose.onNode(leftOf("To enable promotion text 2")).performClick()
            compose.waitForText("Title buy Tether") // the Tether–rial market
            compose.waitForText("Trade submit")
        }
    }

    /** Opens my activities ten days after 20 USDT went into the 30-day Tether plan. */
    private fun tenDaysAfterSubscribingTwentyTether(then: () -> Unit) {
        signInTheSeededUser(backend)
        subscribeTether(1, 20)
        // Time moves on before the launch, so the screen first opens on a subscription that is
        // already ten days old.
        backend.passSavingTime(Duration.ofDays(10))
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.openSaving()
            compose.clickText("MySavings")
            then()
        }
    }

    /** The number shown below a label, e.g. "62,311 Toman" below "Saving total profit". */
    private fun number(label: String): Double {
        compose.waitForText(label)
        val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        // Takes the text that comes right after the first copy of the label, drops the unit after
        // the space and the commas: "62,311 Toman" gives 62311.0. If the label is missing, indexOf
        // returns −1 and the first text on screen is used instead.
        return texts[texts.indexOf(label) + 1].substringBefore(' ').replace(",", "").toDouble()
    }

    /** The clickable node just left of a text in the same row. */
    private fun leftOf(text: String): SemanticsMatcher {
        val target = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().first().boundsInRoot
        return hasClickAction() and SemanticsMatcher("left of $text") { node ->
            val b = node.boundsInRoot
            // Matches a clickable node whose right edge ends at most 1 px past the text's left
            // edge and whose height overlaps the text's. With the text at left 200, top 50 and
            // bottom 70, a node at right 195, top 40 and bottom 80 matches.
            b.right <= target.left + 1 && b.bottom >= target.top && b.top <= target.bottom
        }
    }
}
