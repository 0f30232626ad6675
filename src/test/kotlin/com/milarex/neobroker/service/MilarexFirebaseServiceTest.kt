/*
 * Hands push messages straight to MilarexFirebaseService's onMessageReceived and reads what it
 * showed through Robolectric's notification and toast shadows. A message with gcm.n keys is a
 * notification push. A message with a JSON message field is a trade push, and what it shows
 * depends on whether the app is in the foreground. The Backend runs through each test and is shut
 * down after it.
 */
package com.milarex.neobroker.service

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.google.firebase.messaging.RemoteMessage
import com.milarex.neobroker.BuildConfig
import com.milarex.neobroker.MainActivity
import java.net.URI
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Pushes handed to the service as FCM hands them: a RemoteMessage made from the message's bundle. */
@RunWith(RobolectricTestRunner::class)
class MilarexFirebaseServiceTest {
    /**
     * Started when the test instance is built, before the service is set up, on the port taken
     * from API_URL.
     */
    private val backend = Backend().apply { start(URI(BuildConfig.API_URL).port) }
    private val service = Robolectric.setupService(MilarexFirebaseService::class.java)
    private val notifications = shadowOf(
        ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
    )

    @After
    fun tearDown() = backend.shutdown()

    /**
     * The description is put into the JSON as it is, so callers pass plain text without quotes or
     * backslashes.
     */
    private fun tradePush(description: String) = RemoteMessage(Bundle().apply {
        putString("message", """{"title":"Order filled","description":"$description","type":"trade"}""")
    })

    /**
     * Each posted notification becomes a "title: text" line, in the manager's order, so a test
     * compares the whole list in one assertion.
     */
    private fun shownTexts() = notifications.allNotifications.map {
        shadowOf(it).contentTitle.toString() + ": " + shadowOf(it).contentText
    }

    @Test
    fun aNotificationPushIsShown() {
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Deposit")
            putString("gcm.n.body", "Your deposit is in")
        }))
        assertEquals(listOf("Deposit: Your deposit is in"), shownTexts())
    }

    @Test
    fun aTradePushIsAToastInTheForegroundAndANotificationInTheBackground() {
        // Android starts the manifest's startup provider, and with it the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.milarex.neobroker.androidx-startup")
        // In the foreground, the trade description is expected as a toast with no notification
        // posted. The looper is idled first, so the toast has been shown before it is read.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            service.onMessageReceived(tradePush("BTC bought"))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("BTC bought", ShadowToast.getTextOfLatestToast())
            assertEquals(listOf<String>(), shownTexts())

            // CREATED stops the activity. A second of looper time then lets the process lifecycle
            // deliver its delayed stop, so the next push sees the app in the background.
            scenario.moveToState(Lifecycle.State.CREATED)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The first toast is cleared, so the null check below sees only what the second push
            // did.
            ShadowToast.reset()
            service.onMessageReceived(tradePush("BTC sold"))
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(ShadowToast.getTextOfLatestToast())
            assertEquals(listOf("Order filled: BTC sold"), shownTexts())
        }
    }
}
