/*
 * Runs rial deposits and withdrawals from the app's start against `backend`, and checks balances
 * through the portfolio API. The helpers build the app's own API helpers from the application's
 * generated component, so setup data goes through the same Retrofit stack the app uses. addAccount
 * registers a card or Sheba number, rials reads the IRR quantity, and payAtTheGateway plays the
 * gateway's Pay button over plain HTTP. A deposit leaves the app for the gateway and comes back
 * through a deep-link intent. A withdrawal passes the verify sheet with the last code `backend`
 * sent. The asserted balances count from the seeded 250,000,000 IRR.
 */
package com.milarex.neobroker.ui.depositwithdraw

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.state.Success
import com.milarex.neobroker.AppTest
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.awaitTheApp
import com.milarex.neobroker.app.NeoBrokerApp
import com.milarex.neobroker.clickText
import com.milarex.neobroker.signInTheSeededUser
import com.milarex.neobroker.waitForText
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.auth.model.SectionType
import com.qualavia.bcclient.model.DepositRialResponse
import com.qualavia.bcclient.model.TetherLandCard
import com.qualavia.bcclient.remote.BcClientApiHelperImp
import com.qualavia.bcclient.remote.BcClientApiService
import com.qualavia.exchange.model.Portfolio
import com.qualavia.portfolios.remote.PortfoliosApiHelperImp
import com.qualavia.portfolios.remote.PortfoliosApiService
import com.qualavia.user.remote.UserApiHelperImp
import com.qualavia.user.remote.UserApiService
import com.qualavia.user.remote.importantLoginWithPair
import di.AppComponentImpl
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import session.runSdkJob
import session.startTestWorkManager
import session.waitForSdk

/** Rial deposit through the gateway, withdraw to a Sheba number, and their history, from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DepositWithdrawTest : AppTest() {
    /**
     * Runs before every test, ahead of any runSdkJob call in the tests.
     */
    @Before
    fun setUp() = startTestWorkManager()

    /**
     * Both getters are evaluated on each access, so every use builds a new API helper from the
     * current application's component.
     */
    private val component get() = ApplicationProvider.getApplicationContext<NeoBrokerApp>().generatedComponent() as AppComponentImpl
    private val bank get() = BcClientApiHelperImp(component.provideRetrofit().create(BcClientApiService::class.java), component.provideRemoteModule())

    /** Adds a bank card or Sheba number through the app's API, as the bank accounts screen does; returns its id. */
    private fun addAccount(number: String, type: String): Long = runBlocking {
        // The add call's result is ignored. The id comes from listing the accounts afterwards, and
        // single() fails the test unless exactly one account of that type exists.
        bank.addNewAccountBank(number, type)
        val list = (if (type == "card") bank.getUserBankCards() else bank.getUserIbans()) as Success
        (list.data as List<*>).map { it as TetherLandCard }.single().id
    }

    /**
     * Returns the IRR quantity as the wallet reads it, and blocks the test thread until the call
     * finishes.
     */
    private fun rials() = runBlocking {
        val api = PortfoliosApiHelperImp(component.provideRetrofit().create(PortfoliosApiService::class.java), component.provideRemoteModule())
        ((api.getSymbolPortfolio("IRR") as Success).data as Portfolio).getQuantity()
    }

    /** Pays on the stand-in gateway's page as its Pay button does; returns where the gateway sends the user back. */
    private fun payAtTheGateway(link: String): String {
        // Redirects are not followed, so the POST's response keeps the Location header that holds
        // the return address.
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val page = http.newCall(Request.Builder().url(link).build()).execute().body!!.string()
        // The page is passed as the failure message, so a missing Pay button shows what the
        // gateway served.
        assertTrue(page, page.contains("<button name=\"result\" value=\"paid\">"))
        val post = Request.Builder().url(link).post(FormBody.Builder().add("result", "paid").build()).build()
        // use closes the response. The !! fails the test when the gateway sends no Location.
        return http.newCall(post).execute().use { it.header("Location")!! }
    }

    /**
     * Walks the view tree depth-first and collects every WebView, including a root that is one
     * itself. A view that is neither a WebView nor a group gives an empty list.
     */
    private fun webViews(view: View): List<WebView> =
        if (view is WebView) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun aDepositPaidAtTheGatewayComesBackThroughItsDeepLinkCredited() {
        signInTheSeededUser(backend)
        addAccount("6037991234567893", "card")
        // Filled inside the wait below and read after the first scenario is closed. The deep-link
        // launch then starts a separate scenario.
        var link = ""
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.clickText("Wallet title")
            compose.clickText("Deposit")
            compose.waitForText("Title card")
            // The first text field takes the amount, the same figure the receipt later shows as
            // 500,000.
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("500000")
            compose.clickText("Title card") // the source card
            // Picks the card added through addAccount above.
            compose.clickText("6037991234567893")
            // assertIsEnabled fails the test before the click if the form has not accepted the
            // amount and the card.
            compose.onAllNodesWithText("Deposit").onLast().assertIsEnabled().performClick()
            // The gateway's page opens in the static web view.
            compose.waitUntil(30_000) {
                var html: String? = null
                // Reads the data the web view last loaded with a base URL. firstNotNullOfOrNull
                // takes the first web view that has any.
                scenario.onActivity { a -> html = webViews(a.window.decorView).firstNotNullOfOrNull { shadowOf(it).lastLoadDataWithBaseURL?.data } }
                // The link is the url= value up to the next double quote. It stays empty until the
                // page has loaded, which keeps the wait polling.
                link = Regex("url=([^\"]+)").find(html.orEmpty())?.groupValues?.get(1).orEmpty()
                link.isNotEmpty()
            }
        }
        // Paying outside the app stands for the user's visit to the gateway. back is the address
        // the gateway redirects to.
        val back = payAtTheGateway(link)
        // setClass pins the VIEW intent to MainActivity, so the return address reaches it as a
        // deep link.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(back)).setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.waitForText("Deposit receipt title")
            compose.waitForText("500,000")
            compose.waitForText("success")
        }
        // 250,000,000 held before, plus the 500,000 paid, gives 250,500,000, with no tolerance.
        assertEquals(250_500_000.0, rials(), 0.0)
    }

    /**
     * Expects an activity already launched by the caller. It signs in, adds the Sheba number
     * through the API, then walks Wallet → Withdraw.
     */
    private fun openWithdraw(iban: String) {
        signInTheSeededUser(backend)
        addAccount(iban, "iban")
        compose.clickText("Wallet title")
        compose.clickText("Withdraw")
        compose.waitForText("Available balance")
    }

    private fun chooseTheShebaAndType(amount: String) {
        // The amount goes into the first text field, then the Sheba number is picked from its
        // list.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(amount)
        compose.clickText("Withdraw select sheba hint")
        compose.clickText("IR050170000000123456789012")
    }

    /** Withdraws the typed amount, passing the verify sheet with the SMS code, and waits for the receipt. */
    private fun withdrawWithTheSmsCode() {
        compose.clickText("Withdraw button")
        compose.waitForText("Verification code")
        // runCatching treats a lastOtp that throws as no code yet, so the wait lasts until
        // `backend` has one.
        compose.awaitTheApp { runCatching { backend.lastOtp() }.getOrNull() != null }
        // The last text field is the verify sheet's, which sits above the form's amount field.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(backend.lastOtp())
        compose.onAllNodesWithText("Submit").onLast().performClick()
        compose.waitForText("Withdraw receipt title")
    }

    @Test
    fun aWithdrawToAShebaNumberIsVerifiedByCodeAndLowersTheBalance() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openWithdraw("IR050170000000123456789012")
            chooseTheShebaAndType("1000000")
            withdrawWithTheSmsCode()
            // 250,000,000 less the 1,000,000 withdrawn leaves 249,000,000.
            assertEquals(249_000_000.0, rials(), 0.0)
            // The withdrawal's analytics event reaches the SDK's server.
            runSdkJob("metrix_events_sender_task")
            // waitForSdk polls until an event that reached backend's SDK server contains this
            // marker.
            waitForSdk { backend.sdk.events().any { "xshfa" in it } }
        }
    }

    @Test
    fun aSecondWithdrawThatIsRefusedShowsNoReceipt() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openWithdraw("IR050170000000123456789012")
            chooseTheShebaAndType("1000000")
            withdrawWithTheSmsCode()
            compose.clickText("Close txt")
            // The field is cleared first, so 2000000 replaces the earlier amount instead of being
            // appended to it.
            compose.onAllNodes(hasSetTextAction())[0].performTextClearance()
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("2000000")
            // The verify sheet passes at once with its earlier check, whose token the stand-in takes only once: refused.
            compose.clickText("Withdraw button")
            // The refusal's toast is shown from the composition, so the wait lets it recompose.
            compose.waitUntil(30_000) { compose.waitForIdle(); ShadowToast.getTextOfLatestToast() == "X-Access-Token of a REQUEST_WITHDRAW_PAYMENT check is needed\nX-Access-Token" }
            // An empty node list means no receipt screen came up for the second attempt.
            assertTrue("a receipt came up for the refused withdrawal", compose.onAllNodesWithText("Withdraw receipt title").fetchSemanticsNodes().isEmpty())
            // The balance is still the 249,000,000 left after the first withdrawal, so the refused
            // one moved nothing.
            assertEquals(249_000_000.0, rials(), 0.0)
        }
    }

    @Test
    fun aWithdrawAboveTheBalanceIsRefused() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openWithdraw("IR050170000000123456789012")
            chooseTheShebaAndType("25000000")
            // At 25,000,000, well inside the 250,000,000 held, the button is enabled. Appending
            // one digit below tests the exact edge.
            compose.onAllNodesWithText("Withdraw button").onFirst().assertIsEnabled()
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("1") // 250,000,001: one rial more than is held
            compose.onAllNodesWithText("Withdraw button").onFirst().assertIsNotEnabled()
        }
    }

    @Test
    fun theHistoryListsTheRialDepositAndWithdraw() {
        signInTheSeededUser(backend)
        // Both accounts are added first, and their ids feed the deposit and withdraw calls.
        val card = addAccount("6037991234567893", "card")
        val iban = addAccount("IR050170000000123456789012", "iban")
        runBlocking { // a paid deposit of 700,000 and a withdraw of 300,000, through the app's APIs
            // The deposit call returns a gateway link, which is paid here the same way the app's
            // page would be.
            val deposit = (bank.depositRial(700_000, card, "https://example.com/") as Success).data as DepositRialResponse
            payAtTheGateway(deposit.paymentLink)
            val user = UserApiHelperImp(component.provideRetrofit().create(UserApiService::class.java), component.provideRemoteModule())
            // The withdrawal needs an access token from a REQUEST_WITHDRAW_PAYMENT check, verified
            // with the code `backend` sent last.
            val check = (user.importantLoginWithPair(SectionType.REQUEST_WITHDRAW_PAYMENT.toString(), null, "MOBILE_VERIFY", null) as Success).data
            val done = user.importantLoginVerify(backend.lastOtp(), (check as ImportantLoginResponse).challenge) as Success
            bank.withdrawalRial(300_000, iban, (done.data as ImportantLoginResponse).session!!.accessToken)
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.clickText("History")
            compose.waitForText("Txt order history")
            // A left swipe on the first scrollable node brings the rial entries into view.
            compose.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeLeft() }
            // History amounts read as ungrouped figures with Toman, unlike the receipt's grouped
            // 500,000.
            compose.waitForText("700000 Toman")
            compose.waitForText("300000 Toman")
            compose.waitForText("Deposit")
            compose.waitForText("Withdraw")
        }
    }
}
