/*
 * Checks the home tab after the seeded user signs in: the header's mobile number, email and unread
 * count, the rial wallet summary, and the banner and market list. Each test opens MainActivity in
 * a scenario that use closes, then waits on what is shown.
 */
package com.milarex.neobroker.ui.home

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.test.core.app.ActivityScenario
import com.milarex.neobroker.AppTest
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.signInTheSeededUser
import com.milarex.neobroker.waitForText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home tab from the app's start, signed in as the stand-in's seeded user. */
@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTest() {
    @Test
    fun theHeaderShowsTheUserAndTheirTwoUnreadMessages() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("09120000000")
            compose.waitForText("user@example.com")
            // Only the text 2 is matched, so any node reading 2 satisfies this check.
            compose.waitForText("2")
        }
    }

    @Test
    fun theWalletSummaryShowsTheRialWallet() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Up asset")
            // The seeded 250,000,000 rial balance is shown grouped by thousands, with Toman.
            compose.waitForText("250,000,000 Toman")
        }
    }

    @Test
    fun theHomeBannerAndTheMarketListShow() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(30_000) {
                // Found by a content description containing the banner's path, searched in the
                // unmerged tree.
                compose.onAllNodesWithContentDescription("static/banners/welcome_", substring = true, useUnmergedTree = true)
                    .fetchSemanticsNodes().isNotEmpty()
            }
            // The list sits below the wallet summary, in the order of the day's price change.
            compose.waitForText("Diff24h")
            // The list is the scrollable node that holds the Diff24h header. Scrolling to each
            // coin fails if that coin is not in the list.
            val list = compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("Diff24h")), useUnmergedTree = true)
            list.performScrollToNode(hasText("Bitcoin"))
            list.performScrollToNode(hasText("Ethereum"))
        }
    }
}
