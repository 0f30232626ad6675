/*
 * Exercises the SDK's event storage and posting from the app's start, with SdkTest's Backend and
 * test WorkManager. Stored events are kept in the SharedPreferences file metrix_event_store, and
 * storedEvents joins its values into one string for polling. The tests check three things. Events
 * stored while the activity ran are restored by a new initialisation and then posted. An attribute
 * value of 513 characters keeps an event out of the store. Failed posts keep the events and raise
 * a retry count, which returns to 0 once a post succeeds.
 */
package ir.dorravo

import android.content.Context
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.milarex.neobroker.BuildConfig
import com.milarex.neobroker.MainActivity
import com.qualavia.analytic.model.MetrixAnalyticsEvents
import ir.dorravo.internal.MetrixInternalComponent
import java.net.URI
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import session.SdkTest
import session.runSdkJob
import session.waitForSdk
import util.StringHelper

/** The SDK's event call as the KYC receipt makes it (SejamReceiptRequestCallback). */
@RunWith(RobolectricTestRunner::class)
class EventApiTest : SdkTest() {
    private fun storedEvents() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("metrix_event_store", Context.MODE_PRIVATE).all.values.joinToString()

    @Test
    fun eventsStoredInOneRunArePostedInTheNext() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // The KYC event goes through t_2 and StringHelper.execute, and waitForSdk allows up to
            // 2 s for it to appear in the preferences.
            StringHelper.execute(t_2(MetrixAnalyticsEvents.KYC.type, null))
            waitForSdk(2) { "ucxij" in storedEvents() }
        }
        // Initialising again after the scenario has closed, the restored names must be exactly the
        // session start and the stored event.
        MetrixInternalComponent.initialize(ApplicationProvider.getApplicationContext())
        val restored = MetrixInternalComponent.instance.eventStore.readEvents().map { it.name }
        assertEquals(setOf("sessionStart", "ucxij"), restored.toSet())
        runSdkJob("metrix_events_sender_task")
        waitForSdk { backend.sdk.events().any { "ucxij" in it && "sessionStart" in it } }
    }

    @Test
    fun anEventWhoseAttributesAreTooLongIsNotStored() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // The value of 513 characters causes that event to be dropped, while the one of 512
            // characters on the next line is kept.
            StringHelper.execute(t_2("long", mapOf("key" to "v".repeat(513))))
            StringHelper.execute(t_2("longest", mapOf("key" to "v".repeat(512))))
            assertEquals(listOf("sessionStart", "longest"), MetrixInternalComponent.instance.eventStore.readEvents().map { it.name })
        }
    }

    @Test
    fun aFailedPostKeepsTheEventsAndTheRetryPostsThem() {
        ActivityScenario.launch(MainActivity::class.java).use {
            val sdk = MetrixInternalComponent.instance
            // With the Backend down every post fails, and each forced run must raise
            // parcelPostRetryCount by one, to 5 after the loop.
            backend.shutdown()
            repeat(5) { n ->
                runSdkJob("metrix_events_sender_task")
                waitForSdk { sdk.poster.parcelPostRetryCount == n + 1 }
            }
            // The failed posts leave the stored event list unchanged.
            assertEquals(listOf("sessionStart"), sdk.eventStore.readEvents().map { it.name })
            // After five failures in a row the next try still comes within WorkManager's longest backoff.
            val next = WorkManager.getInstance(ApplicationProvider.getApplicationContext<Context>())
                .getWorkInfosForUniqueWork("metrix_events_sender_task").get().single { !it.state.isFinished }
            assertTrue(next.initialDelayMillis <= WorkRequest.MAX_BACKOFF_MILLIS)
            // Restarting on the API_URL port lets the sixth run succeed, after which the count
            // returns to 0 and the store is emptied.
            backend.start(URI(BuildConfig.API_URL).port)
            runSdkJob("metrix_events_sender_task")
            waitForSdk { sdk.poster.parcelPostRetryCount == 0 }
            assertTrue(backend.sdk.events().single().contains("sessionStart"))
            assertEquals(listOf<String>(), sdk.eventStore.readEvents().map { it.name })
        }
    }
}
