/*
 * Checks the referral screen end to end. Each test prepares links, a default link and friends
 * through ReferralCalls before or while the app runs, opens the screen from home's referral card,
 * then asserts what the UI shows or what the server holds afterwards. Server state is polled with
 * awaitTheApp because the app's own calls finish asynchronously. Most tests begin with
 * signedInWithALink, which must run before openReferral so that the app starts signed in with a
 * default link.
 */
package com.milarex.neobroker.ui.referral

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.milarex.neobroker.AppTest
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.awaitTheApp
import com.milarex.neobroker.clickText
import com.milarex.neobroker.signInTheSeededUser
import com.milarex.neobroker.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The referral screen from the app's start (home's referral card), signed in as the seeded user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp") // the header, the tabs and a page fit without scrolling
class ReferralTest : AppTest() {
    /**
     * Talks to the same backend as the app; without a token argument its calls run as the user
     * whose session the app stored.
     */
    private val calls = ReferralCalls(backend)

    /**
     * Does not sign in; callers sign in before calling it.
     */
    private fun openReferral(block: () -> Unit) = ActivityScenario.launch(MainActivity::class.java).use {
        compose.clickText("Referral")
        compose.waitForText("Referral toobbar title")
        block()
    }

    /** A user with one link, set as the default, before the app starts. */
    private fun signedInWithALink(share: Int): String {
        signInTheSeededUser(backend)
        // The link's id makes it the default, and its code is returned for friends to register
        // with.
        val link = calls.makeLink(share)
        calls.setDefault(link["id"].asLong)
        return link["code"].asString
    }

    @Test
    fun theOverviewShowsTheRateTheFriendsAndTheLinksCount() {
        val code = signedInWithALink(5)
        // Two friends register with the code before launch, so the invite count reads 2.
        calls.registerFriend("09121110001", code)
        calls.registerFriend("09121110002", code)
        openReferral {
            compose.waitForText("20%")          // the plan's trade share, from the user's info
            compose.waitForText("Your invites")
            compose.waitForText("2")            // the friends registered with the code
            compose.waitForText("Links 1 of 20") // the referral count
        }
    }

    @Test
    fun aUserWithoutLinksGetsOneMadeForTheDefault() {
        signInTheSeededUser(backend)
        openReferral {
            // The app makes the link after launch, so the server is polled until exactly one
            // exists.
            compose.awaitTheApp { calls.links().size == 1 }
            assertEquals(0, calls.links()[0]["referredBaseShare"].asInt)
        }
    }

    @Test
    fun aNewLinkKeepsTheChosenShareAndBecomesTheDefault() {
        signedInWithALink(0)
        openReferral {
            compose.waitForText("20%")
            compose.clickText("CreateLinkSheetTitle")
            compose.waitForText("CreateLinkSheetDescription")
            // The slider is found by its set-progress action and set straight to 10, which the
            // made link must keep as its share.
            compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress), useUnmergedTree = true)
                .performSemanticsAction(SemanticsActions.SetProgress) { it(10f) }
            // The sheet's title also labels its button, so the last clickable node with that text
            // is taken as the button.
            compose.onAllNodes(hasText("CreateLinkSheetTitle") and hasClickAction()).onLast().performClick()
            compose.awaitTheApp { calls.links().size == 2 }
            // The list's first entry is taken as the link just made.
            val made = calls.links()[0]
            assertEquals(10, made["referredBaseShare"].asInt)
            compose.awaitTheApp { calls.defaultId() == made["id"].asLong }
        }
    }

    @Test
    fun aLinkIsListedCopiedSharedAndShownAsAQrCode() {
        val code = signedInWithALink(5)
        openReferral {
            compose.waitForText(code)
            // 20 minus the friend's 5 gives 15.
            compose.waitForText("15%")  // the owner's part of the 20% trade share
            compose.waitForText("5%")   // the friend's
            // The copy control is taken as the first clickable sibling of the code's text.
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(code)), useUnmergedTree = true).onFirst().performClick()
            compose.waitForIdle()
            val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())

            compose.clickText("Invite friends")
            // Sharing goes through a chooser that wraps the send intent, and the shadow records
            // the chooser instead of starting it.
            val chooser = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            // The shared text must end with the register path carrying the code.
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/register?ref=$code"))

            compose.clickText("QR")
            compose.waitForText("Referral code subset")
        }
    }

    @Test
    fun theFriendsAndTheCommissionsFromTheirTradesShow() {
        val code = signedInWithALink(5)
        // The friend registers with the code, then deposits and trades, so a commission exists
        // before launch.
        calls.friendTrades(calls.registerFriend("09121110001", code))
        openReferral {
            compose.clickText("Referrals")
            compose.waitForText("REF100")        // the friend's id
            compose.waitForText(" USDT", substring = true)
            compose.clickText("Reports")
            compose.waitForText("USDT", substring = true)
            compose.waitForText("Status")
        }
    }

    @Test
    fun theGuideOpensFromTheIntroAndCloses() {
        signedInWithALink(0)
        openReferral {
            compose.clickText("Referral intro")
            compose.waitForText("Referral guidelines title")
            compose.clickText("Got it")
            // Waits until the guide's title leaves the unmerged tree, meaning the guide has
            // closed.
            compose.waitUntil(10_000) {
                compose.onAllNodes(hasText("Referral guidelines title"), useUnmergedTree = true).fetchSemanticsNodes().isEmpty()
            }
        }
    }

    // The rules the jobs rest on.

    /** Picks [progress] on the create sheet's slider and makes the link. */
    private fun makeLinkOnTheSheet(progress: Float) {
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("CreateLinkSheetDescription"), useUnmergedTree = true).fetchSemanticsNodes().isEmpty() } // an earlier sheet has closed
        compose.clickText("CreateLinkSheetTitle")
        compose.waitForText("CreateLinkSheetDescription")
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress), useUnmergedTree = true)
            .performSemanticsAction(SemanticsActions.SetProgress) { it(progress) }
        compose.onAllNodes(hasText("CreateLinkSheetTitle") and hasClickAction()).onLast().performClick()
    }

    @Test
    fun theFriendsShareSnapsToTheSliderStepsAndStaysWithinTheTradeShare() {
        signedInWithALink(0)
        openReferral {
            compose.waitForText("20%")
            // 13 is stored as 15 and 25 as 20: the share snaps to a slider step and is capped at
            // the 20% trade share.
            makeLinkOnTheSheet(13f)
            compose.awaitTheApp { calls.links().size == 2 }
            assertEquals(15, calls.links()[0]["referredBaseShare"].asInt)
            // The sheet opens again on a fresh state and does not close by itself.
            makeLinkOnTheSheet(25f)
            compose.awaitTheApp { calls.links().size == 3 }
            assertEquals(20, calls.links()[0]["referredBaseShare"].asInt)
        }
    }

    @Test
    fun withoutADefaultTheNewestLinkBecomesIt() {
        signInTheSeededUser(backend)
        // Two links exist and none is the default before launch; the app must choose the newer
        // one, whose id is kept.
        calls.makeLink(5)
        val newest = calls.makeLink(10)["id"].asLong
        openReferral {
            compose.awaitTheApp { calls.defaultId() == newest }
            assertEquals(2, calls.links().size)
        }
    }

    @Test
    fun aDefaultAlreadySetIsKeptAndNoLinkIsMade() {
        val code = signedInWithALink(5)
        calls.makeLink(10)
        openReferral {
            // Both links are counted, and the default set before launch must still point at the
            // first link's code.
            compose.waitForText("Links 2 of 20")
            compose.awaitTheApp { calls.defaultId() != null }
            assertEquals(code, calls.links().first { it["id"].asLong == calls.defaultId() }["code"].asString)
            assertEquals(2, calls.links().size)
        }
    }
}
