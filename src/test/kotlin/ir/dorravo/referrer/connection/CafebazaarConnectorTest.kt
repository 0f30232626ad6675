/*
 * Starts MainActivity on a device without the Cafebazaar store and checks that the SDK's referrer
 * stage has already finished by the time the activity is up. It also checks that no client is left
 * registered with ClientReceiver.
 */
package ir.dorravo.referrer.connection

import androidx.test.core.app.ActivityScenario
import com.milarex.neobroker.AppTest
import com.milarex.neobroker.MainActivity
import ir.dorravo.internal.MetrixInternalComponent
import ir.dorravo.referrer.cafebazaar.communicators.broadcast.ClientReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.startTestWorkManager

/** The SDK's referrer stage at start, on a device without the Cafebazaar store. */
@RunWith(RobolectricTestRunner::class)
class CafebazaarConnectorTest : AppTest() {
    @Before
    fun setUp() = startTestWorkManager()

    @Test
    fun withoutTheStoreTheReferrerStageCompletesAndTheFallbackIsReleased() {
        ActivityScenario.launch(MainActivity::class.java).use {
            var ready = false
            // The assert below needs this callback to run at once; if it were deferred until
            // later, ready would still be false.
            MetrixInternalComponent.instance.referrerLifecycle.afterReferrerReady { ready = true }
            assertTrue(ready)
            // After the fallback is released, no clients remain registered.
            assertEquals(0, ClientReceiver.clients.size)
        }
    }
}
