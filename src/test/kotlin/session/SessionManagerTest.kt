package session

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import backend.Backend
import com.milarex.neobroker.BuildConfig
import com.milarex.neobroker.MainActivity
import ir.dorravo.internal.MetrixInternalComponent
import java.net.URI
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** WorkManager for a test: jobs run on the calling thread once [runSdkJob] says they are due. */
fun startTestWorkManager() = WorkManagerTestInitHelper.initializeTestWorkManager(
    ApplicationProvider.getApplicationContext(), Configuration.Builder().setExecutor(SynchronousExecutor()).build()
)

/** Runs the SDK's pending job of that unique name, as WorkManager does once its delay and constraints are met. */
fun runSdkJob(name: String) {
    val context = ApplicationProvider.getApplicationContext<Context>()
    val job = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().single { !it.state.isFinished }
    WorkManagerTestInitHelper.getTestDriver(context)!!.run {
        setInitialDelayMet(job.id)
        setAllConstraintsMet(job.id)
    }
}

/** Lets the main thread's clock run, a tenth of a second at a time, until [done] holds. */
fun waitForSdk(seconds: Int = 10, done: () -> Boolean) {
    repeat(seconds * 10) {
        if (done()) return
        Thread.sleep(10)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }
    assertTrue("timed out", done())
}

/** A test of the SDK from the app's start: WorkManager for tests, and the stand-in (its SDK servers) on the api.url port. */
abstract class SdkTest {
    protected val backend = Backend().apply { start(URI(BuildConfig.API_URL).port) }

    @Before
    fun setUp() = startTestWorkManager()

    @After
    fun tearDown() = backend.shutdown()
}

/** The SDK's session tracking, from the app's own start, against the stand-in's SDK servers. */
@RunWith(RobolectricTestRunner::class)
class SessionManagerTest : SdkTest() {
    @Test
    fun aSessionsStartAndEndAreStoredThenPosted() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val sdk = MetrixInternalComponent.instance
            assertEquals(listOf("sessionStart"), sdk.eventStore.readEvents().map { it.name })
            assertEquals(listOf("MainActivity"), sdk.sessionManager.activities.map { it.name })
            scenario.moveToState(Lifecycle.State.CREATED)
            runSdkJob("metrix_session_end_detector")
            runSdkJob("metrix_events_sender_task")
            waitForSdk { backend.sdk.events().any { "sessionStop" in it } }
            val posted = backend.sdk.events().joinToString()
            assertTrue(posted, "sessionStart" in posted && "\"MainActivity\"" in posted)
            assertTrue(sdk.sessionManager.activities.isEmpty())

            // Coming back after the end starts the next session, with a new id.
            val ended = sdk.sessionIdProvider.sessionId
            scenario.moveToState(Lifecycle.State.RESUMED)
            assertEquals(1, sdk.sessionIdProvider.sessionNumber)
            assertTrue(sdk.sessionIdProvider.sessionId != ended)
            assertEquals(listOf("sessionStart"), sdk.eventStore.readEvents().map { it.name })
        }
    }
}
