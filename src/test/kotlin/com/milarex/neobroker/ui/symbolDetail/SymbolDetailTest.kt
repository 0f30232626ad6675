/*
 * Opens Bitcoin from the market list as the seeded user, who is signed in before each launch. One
 * test checks that the detail screen loads and that Buy leads to the order form. The other checks
 * that the screen's texts change while it stays open. The 24h high label is waited for first, as
 * the sign that the detail has loaded.
 */
package com.milarex.neobroker.ui.symbolDetail

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.test.core.app.ActivityScenario
import com.milarex.neobroker.AppTest
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.clickText
import com.milarex.neobroker.signInTheSeededUser
import com.milarex.neobroker.waitForText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Symbol detail from the market list, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SymbolDetailTest : AppTest() {
    @Test
    fun aSymbolOpensFromTheMarketWithItsInformationAndBuyLeadsToTheOrderForm() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.clickText("Market")
            compose.clickText("Bitcoin")
            compose.waitForText("Symbol high 24h")
            compose.clickText("Buy")
            compose.waitForText("Trade submit")
        }
    }

    @Test
    fun theLiveTickerMovesThePriceOnScreen() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.clickText("Market")
            compose.clickText("Bitcoin")
            compose.waitForText("Symbol high 24h")
            // A snapshot of every text on the screen, compared as a whole list, so any change ends
            // the wait and not only a change of price.
            val first = texts()
            // The stand-in moves its prices every tick and pushes them on the ticker.SYMBOL topic.
            compose.waitUntil(30_000) { texts() != first }
        }
    }

    private fun texts() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
}
