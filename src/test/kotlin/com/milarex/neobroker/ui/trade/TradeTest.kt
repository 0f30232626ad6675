package com.milarex.neobroker.ui.trade

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.state.Success
import backend.Backend
import com.milarex.neobroker.BuildConfig
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.awaitTheApp
import com.milarex.neobroker.app.NeoBrokerApp
import com.milarex.neobroker.clickText
import com.milarex.neobroker.signInTheSeededUser
import com.milarex.neobroker.ui.trade.confirmation.CreateOrderRequestModel
import com.milarex.neobroker.ui.trade.confirmation.SignatureHandler
import com.milarex.neobroker.waitForText
import com.google.gson.Gson
import com.qualavia.exchange.model.Portfolio
import com.qualavia.order.model.OperationType
import com.qualavia.order.model.OrderType
import com.qualavia.order.remote.OrderApiHelperImp
import com.qualavia.order.remote.OrderApiService
import com.qualavia.order.remote.cancelOrder
import com.qualavia.order.model.OrderHistory
import com.qualavia.portfolios.remote.PortfoliosApiHelperImp
import com.qualavia.portfolios.remote.PortfoliosApiService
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
import org.robolectric.shadows.ShadowToast

/** The trade screen from the app's start (Market → Bitcoin on Tether → Buy), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TradeTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val backend = run {
        System.setProperty("backend.requireLimitSign", "true") // an unsigned limit order is refused
        Backend().apply { start(URI(BuildConfig.API_URL).port) }
    }

    @After
    fun tearDown() {
        backend.shutdown()
        System.clearProperty("backend.requireLimitSign")
    }

    private val component get() = ApplicationProvider.getApplicationContext<NeoBrokerApp>().generatedComponent() as AppComponentImpl

    private fun String.number() = replace(",", "").toDoubleOrNull()

    /** The market row of Bitcoin priced in Tether, or in rials (priced in the billions). */
    private fun bitcoinPricedIn(quote: String, prices: ClosedRange<Double>) = hasClickAction() and SemanticsMatcher("Bitcoin priced in $quote") { node ->
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        "Bitcoin" in texts && texts.any { (it.number() ?: 0.0) in prices }
    }
    private val bitcoinInTether = bitcoinPricedIn("Tether", 1e3..1e6)
    private val bitcoinInRials = bitcoinPricedIn("rials", 1e9..1e12)

    private fun openTrade(signedIn: Boolean = false, market: SemanticsMatcher = bitcoinInTether) {
        if (!signedIn) signInTheSeededUser(backend)
        compose.clickText("Market")
        compose.waitUntil(30_000) { compose.onAllNodes(market).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(market).onFirst().performClick()
        compose.clickText("Buy")
        compose.waitForText("Trade submit")
        compose.waitForText("Title available") // the balance has loaded: the form checks against it
    }

    /** Types quantity and price on the form and submits it. */
    private fun submit(quantity: String, price: String) {
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(quantity)
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(price)
        compose.onNodeWithText("Trade submit").performScrollTo().performClick()
        compose.waitForIdle()
    }

    /**
     * Places a limit buy through the confirmation sheet: by default 0.001 BTC at 60,000 USDT (the market is near
     * 64,000); on the rial market, 0.002 BTC at 55,000,000,000 IRR, whose fee is above 1,000.
     */
    private fun placeTheLimitOrder(quantity: String = "0.001", price: String = "60000") {
        submit(quantity, price)
        compose.clickText("Confirm")
        compose.waitUntil(30_000) { // the open orders follow the form
            runCatching {
                compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Strategy status pending"))
            }.isSuccess
        }
    }

    /** The prices on screen: the last price and the order book's rows. */
    private fun prices() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        .filter { (it.number() ?: 0.0) in 1e3..1e6 }

    /** The order book's prices from the top row down: bids (the left half) and asks (the right half). */
    private fun bookPrices(): Pair<List<Double>, List<Double>> {
        fun SemanticsNode.price() = config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text?.number() ?: 0.0
        val rows = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { it.price() in 1e3..1e6 }.sortedBy { it.boundsInRoot.top }
        val middle = rows.map { it.boundsInRoot.center.x }.let { (it.min() + it.max()) / 2 }
        val (bids, asks) = rows.partition { it.boundsInRoot.center.x < middle }
        return bids.map { it.price() } to asks.map { it.price() }
    }

    /** The user's asset (Tether by default) as the stand-in holds it, read through the app's portfolio API. */
    private fun portfolio(asset: String = "USDT"): Portfolio {
        val api = PortfoliosApiHelperImp(component.provideRetrofit().create(PortfoliosApiService::class.java), component.provideRemoteModule())
        return runBlocking { (api.getSymbolPortfolio(asset) as Success).data as Portfolio }
    }

    @Test
    fun theOrderBookShowsLiveDepthAndTheLastPrice() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openTrade()
            compose.waitForText("Trade best bids")
            compose.waitUntil(30_000) { prices().size >= 11 }
            val first = prices()
            compose.waitUntil(30_000) { prices() != first } // the socket's depth and ticker
            val (bids, asks) = bookPrices()
            assertEquals("bids, best first", bids.sortedDescending(), bids)
            assertEquals("asks, best first", asks.sorted(), asks)
        }
    }

    @Test
    fun aLimitOrderIsSignedConfirmedAndReservesTheBalance() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openTrade()
            placeTheLimitOrder()
            assertEquals(60.0, portfolio().blockedQuantity!!, 1e-9)
        }
    }

    @Test
    fun anOpenOrderIsCancelledFromTradeAndFreesTheBalance() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openTrade(market = bitcoinInRials)
            placeTheLimitOrder("0.002", "55000000000")
            compose.clickText("Strategy status pending") // expands the row, with its total and fee
            compose.onNodeWithText("Cancel").performScrollTo().performClick()
            compose.clickText("Str cancel order")
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Strategy status pending").fetchSemanticsNodes().isEmpty() }
            assertEquals(0.0, portfolio("IRR").blockedQuantity!!, 1e-9)
        }
    }

    @Test
    fun theHistoryTabListsOpenOrdersAndOrderHistory() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openTrade()
            runBlocking { // a market order, filled at once, placed through the app's order API
                OrderApiHelperImp(component.provideRetrofit().create(OrderApiService::class.java), component.provideRemoteModule())
                    .addOrder(OrderType.MARKET, "BTCUSDT", OperationType.BUY, 0.0002, null, null, null, null, null)
            }
            placeTheLimitOrder()
            compose.clickText("History")
            compose.waitForText("Txt positions")
            compose.waitForText("Txt order history")
            compose.waitForText("Strategy status pending")
            compose.waitForText("Completed order")
        }
    }

    /** The app's order API, as another device of the user would call it. */
    private val orders get() = OrderApiHelperImp(component.provideRetrofit().create(OrderApiService::class.java), component.provideRemoteModule())

    @Test
    fun anOpenOrderIsCancelledFromHistory() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openTrade(market = bitcoinInRials)
            placeTheLimitOrder("0.002", "55000000000")
            compose.clickText("History")
            compose.clickText("Strategy status pending") // expands the row
            compose.onNodeWithText("Cancel").performScrollTo().performClick()
            compose.clickText("Str cancel order")
            compose.awaitTheApp { portfolio("IRR").blockedQuantity == 0.0 }
        }
    }

    @Test
    fun anOrderCancelledElsewhereLeavesTheOpenListLive() {
        signInTheSeededUser(backend) // before the start, so the socket registers with the user's token
        ActivityScenario.launch(MainActivity::class.java).use {
            openTrade(signedIn = true)
            placeTheLimitOrder()
            val open = runBlocking { (orders.getOrderHistory(null, null, null, null, null, null, null, 1, null, null) as Success).data as List<*> }
            runBlocking { orders.cancelOrder((open.single() as OrderHistory).id) }
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Strategy status pending").fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun anOrderPlacedElsewhereJoinsTheOpenListLive() {
        signInTheSeededUser(backend) // before the start, so the socket registers with the user's token
        ActivityScenario.launch(MainActivity::class.java).use {
            openTrade(signedIn = true)
            placeTheLimitOrder()
            runBlocking { // a signed limit buy of 0.001 at 59,000, as the confirmation sheet of another device sends it
                val order = CreateOrderRequestModel("BTCUSDT", OperationType.BUY, OrderType.LIMIT, 0.001, 59000.0)
                val timestamp = (System.currentTimeMillis() / 1000).toString()
                val sign = SignatureHandler.generateSignature(timestamp, "", order.toString(), BuildConfig.LIMIT_SALT)
                orders.createLimitOrder(sign, timestamp, "", Gson().toJson(order)) as Success
            }
            compose.waitUntil(30_000) {
                runCatching { compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Strategy status pending")) }
                compose.onAllNodesWithText("Strategy status pending").fetchSemanticsNodes().size == 2
            }
        }
    }

    @Test
    fun anOrderAboveTheBalanceIsRefused() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openTrade()
            submit("0.01", "60000") // 601.2 Tether with the fee, 150 held
            assertEquals("Available balance", ShadowToast.getTextOfLatestToast())
            assertTrue(compose.onAllNodesWithText("Confirm").fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun amountsAreCutToTheSymbolsPrecision() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openTrade()
            val (quantity, price, total) = compose.onAllNodes(hasSetTextAction()).let { Triple(it[0], it[1], it[2]) }
            "0.001234567".forEach { quantity.performTextInput(it.toString()) } // Bitcoin has 8 places
            "60000.129".forEach { price.performTextInput(it.toString()) } // Tether has 2
            quantity.assert(hasText("0.00123456"))
            price.assert(hasText("60,000.12"))
            total.assert(hasText("74.22")) // with the taker fee of 0.2 %
        }
    }
}
