package com.milarex.neobroker.ui.wallet

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import backend.Backend
import com.milarex.neobroker.BuildConfig
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.clickText
import com.milarex.neobroker.signInTheSeededUser
import com.milarex.neobroker.waitForText
import java.net.URI
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wallet tab from the app's start, signed in as the stand-in's seeded user (150 USDT, 0.005 BTC). */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val backend = Backend().apply { start(URI(BuildConfig.API_URL).port) }

    @After
    fun tearDown() = backend.shutdown()

    private fun texts() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    /** Clicks the clickable icon (a node without text) nearest to the line of the given text. */
    private fun clickTheIconBeside(text: String) {
        val line = compose.onAllNodesWithText(text, useUnmergedTree = true).onFirst().fetchSemanticsNode().boundsInRoot.center.y
        val icons = compose.onAllNodes(hasClickAction() and SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config })
        val nodes = icons.fetchSemanticsNodes()
        val index = nodes.indices.minBy { abs(nodes[it].boundsInRoot.center.y - line) }
        icons[index].performClick()
        compose.waitForIdle()
    }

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
            clickTheIconBeside("Up asset")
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
            clickTheIconBeside("BTC")
            compose.clickText("Wallet buy")
            compose.waitForText("Trade submit")
        }
    }
}
