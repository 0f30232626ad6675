package com.milarex.neobroker.ui.market

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import backend.Backend
import com.milarex.neobroker.BuildConfig
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.signInTheSeededUser
import com.milarex.neobroker.waitForText
import java.net.URI
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The market tab from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MarketTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val backend = Backend().apply { start(URI(BuildConfig.API_URL).port) }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theMarketTabListsTheRialMarketsWithTheirPrices() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Market")
            compose.onNodeWithText("Market").performClick()
            compose.waitForText("Bitcoin")
            compose.waitForText("Asset price in toman")
        }
    }
}
