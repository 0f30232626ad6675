package com.milarex.neobroker.ui.wallet

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.milarex.neobroker.AppTest
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.clickTheIconBeside
import com.milarex.neobroker.clickText
import com.milarex.neobroker.signInTheSeededUser
import com.milarex.neobroker.waitForText
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wallet tab from the app's start, signed in as the stand-in's seeded user (150 USDT, 0.005 BTC). */
@RunWith(RobolectricTestRunner::class)
class WalletTest : AppTest() {
    private fun texts() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    @Test
    fun theWalletListsTheHoldingsWithTheUsdtPriceAndHidesThemWhenMasked() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.clickText("Wallet title")
            compose.waitForText("150") // Tether's row
            compose.waitForText("0.005") // Bitcoin's
            compose.waitForText("USDT ", substring = true)
            val price = texts().first { it.startsWith("USDT ") }.removePrefix("USDT ").replace(",", "").toDouble()
            assertTrue(price > 0)
            assertTrue(texts().none { it.startsWith("*****") })
            // The eye beside the home wallet's title masks the balances; the wallet follows.
            compose.clickText("Home")
            compose.waitForText("Up asset")
            compose.clickTheIconBeside("Up asset")
            compose.clickText("Wallet title")
            compose.waitForText("BTC")
            assertTrue(texts().toString(), texts().count { it.startsWith("*****") } >= 3) // the total and both rows
        }
    }

    @Test
    fun buyingFromAnAssetOpensTheTradeScreen() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.clickText("Wallet title")
            compose.waitForText("BTC")
            // The arrow at the end of the row opens its buy and sell actions.
            compose.clickTheIconBeside("BTC")
            compose.clickText("Wallet buy")
            compose.waitForText("Trade submit")
        }
    }
}
