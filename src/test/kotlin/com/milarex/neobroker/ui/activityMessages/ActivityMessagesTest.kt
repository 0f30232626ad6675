/*
 * Drives the activity messages through the real MainActivity after the seeded user is signed in.
 * The bell opens a sheet, its close button leads to the full list, and read all clears the unread
 * count. Two helpers call the Backend over HTTP with the stored session's token: one reads the
 * unread count and the other adds a message by changing the password. This lets the tests check
 * and change server state beside the UI.
 */
package com.milarex.neobroker.ui.activityMessages

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import com.milarex.neobroker.AppTest
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.clickText
import com.milarex.neobroker.signInTheSeededUser
import com.milarex.neobroker.storedSession
import com.milarex.neobroker.waitForText
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The activity messages from the home header's bell, signed in as the seeded user (two unread welcome messages). */
@RunWith(RobolectricTestRunner::class)
class ActivityMessagesTest : AppTest() {
    /** Opens the messages sheet with the bell, the clickable nearest the unread badge. */
    private fun openTheSheet() {
        // The bell has no text of its own, so it is found by its distance to the badge showing the
        // seeded two unread. This relies on the first node with the text 2 being that badge.
        compose.waitForText("2")
        val badge = compose.onAllNodesWithText("2", useUnmergedTree = true).fetchSemanticsNodes().first().boundsInRoot.center
        val clickable = compose.onAllNodes(hasClickAction())
        // getDistance gives the straight-line distance between the two centres. On a tie, minBy
        // keeps the first node.
        clickable[clickable.fetchSemanticsNodes().withIndex().minBy { (it.value.boundsInRoot.center - badge).getDistance() }.index].performClick()
        compose.waitForText("Bottom sheet activity messages title")
        compose.waitForIdle()
    }

    /**
     * Returns the raw body, which the tests compare with "2" and "0". storedSession must be
     * non-null, so the user has to be signed in first.
     */
    private fun unreadOnTheServer() = OkHttpClient().newCall(Request.Builder().url(backend.url() + "activity/count?is_seen=0")
        .header("Authorization", "Bearer " + storedSession()!!.accessToken).build()).execute().use { it.body!!.string() }

    /** Sets the password again, as the change-password screen does; the stand-in adds a "Password changed" message. */
    private fun changeThePassword() = OkHttpClient().newCall(Request.Builder().url(backend.url() + "oauth/user/password")
        .header("Authorization", "Bearer " + storedSession()!!.accessToken)
        .post("""{"password":"Passw0rd!"}""".toRequestBody("application/json".toMediaType())).build()).execute().use { assertTrue(it.isSuccessful) }

    /**
     * let runs the sign-in before the launch, so the app starts with the session already stored.
     */
    @Test
    fun theSheetShowsTheMessagesThenTheFullListOpens() = signInTheSeededUser(backend).let { ActivityScenario.launch(MainActivity::class.java).use {
        openTheSheet()
        compose.waitForText("Verify your identity")
        compose.waitForText("Complete your profile to raise your withdrawal limits.")
        // Closing the sheet is expected to lead to the full list titled Activity messages.
        compose.clickText("Bottom sheet activity messages close")
        compose.waitForText("Activity messages")
        compose.waitForText("Welcome")
        compose.waitForText("Your account is ready; the saving plans and markets are open.")
    } }

    @Test
    fun readAllBringsTheUnreadCountToNothing() = signInTheSeededUser(backend).let { ActivityScenario.launch(MainActivity::class.java).use {
        openTheSheet()
        assertEquals("2", unreadOnTheServer())
        compose.clickText("Bottom sheet activity messages read all")
        // The read-all text leaves the screen once the app has handled the request. Only then is
        // the count read from the server.
        compose.waitUntil(30_000) {
            compose.onAllNodesWithText("Bottom sheet activity messages read all").fetchSemanticsNodes().isEmpty()
        }
        assertEquals("0", unreadOnTheServer())
    } }

    @Test
    fun theFullListLoadsTheMessagesBeyondTheFirstPage() = signInTheSeededUser(backend).let { ActivityScenario.launch(MainActivity::class.java).use {
        openTheSheet()
        repeat(9) { changeThePassword() } // nine newer messages: "Welcome", the oldest, moves to the second page of ten
        compose.clickText("Bottom sheet activity messages close")
        compose.waitForText("Activity messages")
        // The full list has no text of its own, so it is found as the scrollable node that holds a
        // new message. Scrolling to the oldest message fails until the second page has loaded, so
        // it is retried inside waitUntil.
        val list = compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Password changed")))
        compose.waitUntil(30_000) { runCatching { list.performScrollToNode(hasText("Welcome")) }.isSuccess }
    } }
}
