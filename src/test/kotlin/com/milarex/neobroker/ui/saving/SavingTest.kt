package com.milarex.neobroker.ui.saving

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import backend.Backend
import com.milarex.neobroker.BuildConfig
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.clickText
import com.milarex.neobroker.signInTheSeededUser
import com.milarex.neobroker.waitForText
import java.net.URI
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saving plans from the app's start (Wallet → Saving), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SavingTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val backend = Backend().apply { start(URI(BuildConfig.API_URL).port) }

    @After
    fun tearDown() = backend.shutdown()

    private fun openSaving() {
        compose.clickText("Wallet title")
        compose.clickText("Saving")
        compose.waitForText("Saving main title")
    }

    @Test
    fun thePlansAreListed() {
        signInTheSeededUser(backend)
        ActivityScenario.launch(MainActivity::class.java).use {
            openSaving()
            Thread.sleep(3000)
            compose.waitForIdle()
            println(compose.onRoot(useUnmergedTree = true).printToString())
        }
    }
}
