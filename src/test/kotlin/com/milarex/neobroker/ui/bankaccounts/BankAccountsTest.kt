/*
 * Exercises bank cards and Sheba numbers on the profile's bank accounts screen, signed in as the
 * seeded user and launched from MainActivity. Each UI step is checked twice: by the texts on
 * screen, and by numbers(), which reads the stored list from the Backend through the app's own
 * BcClientApiHelperImp. A screen that looks right but never reached the server therefore fails.
 * The last test calls TetherLandCard's bank lookups directly, with no screen.
 */
package com.milarex.neobroker.ui.bankaccounts

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.state.Success
import com.milarex.neobroker.AppTest
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.app.NeoBrokerApp
import com.milarex.neobroker.awaitTheApp
import com.milarex.neobroker.clickTheIconBeside
import com.milarex.neobroker.clickText
import com.milarex.neobroker.signInTheSeededUser
import com.milarex.neobroker.waitForText
import com.qualavia.bcclient.model.TetherLandCard
import com.qualavia.bcclient.remote.BcClientApiHelperImp
import com.qualavia.bcclient.remote.BcClientApiService
import di.AppComponentImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Bank cards and Sheba numbers from the profile's bank accounts, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BankAccountsTest : AppTest() {
    /**
     * These are getters, so each use reads the current application's component instead of one
     * captured when the test was built.
     */
    private val component get() = ApplicationProvider.getApplicationContext<NeoBrokerApp>().generatedComponent() as AppComponentImpl
    private val bank get() = BcClientApiHelperImp(component.provideRetrofit().create(BcClientApiService::class.java), component.provideRemoteModule())

    /**
     * "card" asks for the card list and any other type for the Sheba list. A result that is not
     * Success, or an element that is not a TetherLandCard, throws a ClassCastException and fails
     * the test.
     */
    private fun numbers(type: String) = runBlocking {
        ((if (type == "card") bank.getUserBankCards() else bank.getUserIbans()) as Success).data as List<*>
    }.map { (it as TetherLandCard).number }

    /**
     * Each test opens the screen the same way, from a launched and signed-in app.
     */
    private fun openBankAccounts() {
        compose.clickText("09120000000") // the home header opens the profile
        compose.clickText("Bank account")
        // The screen is known by its title text, which the Sheba tests also use as the line to
        // find the plus icon by.
        compose.waitForText("Bank account account")
    }

    @Test
    fun cardsAreListedAddedAndDeleted() {
        signInTheSeededUser(backend)
        // One card is added through the API before the launch, so the list opens with it already
        // in place.
        runBlocking { bank.addNewAccountBank("6104331234567890", "card") }
        ActivityScenario.launch(MainActivity::class.java).use {
            openBankAccounts()
            compose.clickText("Title card")
            compose.waitForText("6104331234567890")
            compose.waitForText("Mellat")
            compose.clickText("Add card")
            // The first node with a set-text action is taken as the card number field.
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("6037991234567893")
            compose.clickText("Submit")
            compose.clickText("Title card") // back on the accounts, which open on the Sheba page
            compose.waitForText("Melli")
            // The asserted order is the order of adding: the card added before the launch first,
            // the one typed in second.
            assertEquals(listOf("6104331234567890", "6037991234567893"), numbers("card"))
            // The delete icon is the clickable node without text nearest the bank name's line.
            // Submission confirmation then confirms the delete.
            compose.clickTheIconBeside("Mellat")
            compose.clickText("Submission confirmation")
            // The bank name leaves the screen once the delete is done, and only then is the server
            // list read.
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Mellat").fetchSemanticsNodes().isEmpty() }
            assertEquals(listOf("6037991234567893"), numbers("card"))
        }
    }

    @Test
    fun shebaNumbersAreAddedAndDeleted() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            openBankAccounts()
            // The empty text shows that the user starts with no Sheba numbers.
            compose.waitForText("There is no sheba number")
            compose.clickTheIconBeside("Bank account account") // the plus below the tabs
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("050170000000123456789012")
            compose.clickText("Submit")
            // The screen shows IR before the 24 digits typed, while numbers() returns only the
            // digits.
            compose.waitForText("IR050170000000123456789012")
            compose.waitForText("Melli")
            assertEquals(listOf("050170000000123456789012"), numbers("iban"))
            compose.clickTheIconBeside("Melli")
            compose.clickText("Submission confirmation")
            compose.waitForText("There is no sheba number")
            assertEquals(emptyList<String>(), numbers("iban"))
        }
    }

    /**
     * After a refused number the app shows the error toast. Clearing the field must not take the
     * screen back to the list. The right number typed into the same field is then added.
     */
    @Test
    fun aShebaNumberRefusedStaysOnTheFormWhenCleared() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            openBankAccounts()
            compose.waitForText("There is no sheba number")
            compose.clickTheIconBeside("Bank account account") // the plus below the tabs
            val sheba = compose.onAllNodes(hasSetTextAction()).onFirst()
            sheba.performTextInput("050170000000123456789013") // its check digits do not match
            compose.clickText("Submit")
            // awaitTheApp runs the main looper between looks, which a bare toast check would not
            // do, so the app can handle the answer and show the toast.
            compose.awaitTheApp { ShadowToast.showedToast("TxtSomethingWentWrong") }
            sheba.performTextClearance()
            compose.waitForIdle()
            assertTrue("back on the accounts, as if it had been added", compose.onAllNodesWithText("There is no sheba number").fetchSemanticsNodes().isEmpty())
            sheba.performTextInput("050170000000123456789012") // typed again, right this time
            compose.clickText("Submit")
            compose.waitForText("IR050170000000123456789012")
            assertEquals(listOf("050170000000123456789012"), numbers("iban"))
        }
    }

    /**
     * The Submit button turns enabled at exactly 24 Sheba digits or 16 card digits. Each field
     * drops the digit after that. The card field groups its digits in fours.
     */
    @Test
    fun theFormsTakeSixteenCardDigitsAndTwentyFourShebaDigits() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openBankAccounts()
            compose.clickTheIconBeside("Bank account account") // the Sheba form, after its "IR"
            val sheba = compose.onAllNodes(hasSetTextAction()).onFirst()
            sheba.performTextInput("05017000000012345678901")
            // More than one node shows Submit, and the last one is taken as the form's button.
            compose.onAllNodesWithText("Submit").onLast().assertIsNotEnabled()
            sheba.performTextInput("2")
            compose.onAllNodesWithText("Submit").onLast().assertIsEnabled()
            sheba.performTextInput("3") // a twenty-fifth digit is not taken
            sheba.assert(hasText("050170000000123456789012"))
            // Back from the Sheba form returns to the accounts, where the card tab is then opened.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.clickText("Title card")
            compose.clickText("Add card")
            val card = compose.onAllNodes(hasSetTextAction()).onFirst()
            card.performTextInput("603799123456789")
            compose.onAllNodesWithText("Submit").onLast().assertIsNotEnabled()
            card.performTextInput("3")
            compose.onAllNodesWithText("Submit").onLast().assertIsEnabled()
            card.performTextInput("4") // a seventeenth digit is not taken
            card.assert(hasText("6037 9912 3456 7893")) // in fours
        }
    }

    /**
     * Card names come from the number's leading digits and Sheba names from the bank code. An
     * unknown prefix gives null, and so does a card number too short to hold its prefix.
     */
    @Test
    fun theBankIsNamedFromTheCardPrefixOrTheShebaBankCode() {
        val context = ApplicationProvider.getApplicationContext<NeoBrokerApp>()
        assertEquals("Mellat", TetherLandCard(1, "6104331234567890").getBankNameWithCardNumber(context))
        assertEquals("Tejarat", TetherLandCard(1, "6273531234567890").getBankNameWithCardNumber(context))
        assertNull(TetherLandCard(1, "1234561234567890").getBankNameWithCardNumber(context))
        assertNull(TetherLandCard(1, "61043").getBankNameWithCardNumber(context))
        assertEquals("Melli", TetherLandCard(1, "050170000000123456789012").getBankNameWithIbanNumber(context))
        assertEquals("Saman", TetherLandCard(1, "900560000000987654321098").getBankNameWithIbanNumber(context))
        assertEquals("Shahr", TetherLandCard(1, "120610000000123456789012").getBankNameWithIbanNumber(context))
        // The logo URL comes from the same bank code lookup and ends in the bank's image file.
        assertTrue(TetherLandCard(1, "120610000000123456789012").bankLogoURLWithIbanNumber!!.endsWith("/shahr.png"))
        assertNull(TetherLandCard(1, "909990000000987654321098").getBankNameWithIbanNumber(context))
    }
}
