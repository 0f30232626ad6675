/*
 * Checks the market tab end to end: the seeded user is signed in, the main activity is launched,
 * the tab is clicked, and both a market's name and the price label must appear.
 */
package com.milarex.neobroker.ui.market

import androidx.test.core.app.ActivityScenario
import com.milarex.neobroker.AppTest
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.clickText
import com.milarex.neobroker.signInTheSeededUser
import com.milarex.neobroker.waitForText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The market tab from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MarketTest : AppTest() {
    @Test
    fun theMarketTabListsTheRialMarketsWithTheirPrices() {
        // Done before launch, so the app starts with a stored session and opens on its signed-in
        // screens.
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.clickText("Market")
            compose.waitForText("Bitcoin")
            compose.waitForText("Asset price in toman")
        }
    }
}
