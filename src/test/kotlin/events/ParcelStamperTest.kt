/*
 * Sets fake device details through Robolectric shadows, starts MainActivity so the SDK runs, and
 * checks that the single event batch the SDK posts to the Backend carries them. The backend comes
 * from AppTest, and setUp installs the test WorkManager, so the sender job runs only when
 * runSdkJob marks it as due. Each expectation is a JSON fragment matched as a substring of the
 * posted body. Together they cover the Android id, IMEI, subscriber id, manufacturer, model, OS
 * version and the cellular LTE network with its generation.
 */
package events

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.milarex.neobroker.AppTest
import com.milarex.neobroker.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowNetworkCapabilities
import session.runSdkJob
import session.startTestWorkManager
import session.waitForSdk

/** What the SDK posts carries the identifiers and network of the device it runs on. */
@RunWith(RobolectricTestRunner::class)
class ParcelStamperTest : AppTest() {
    @Before
    fun setUp() = startTestWorkManager()

    @Test
    fun thePostedParcelCarriesTheDevicesIdentifiersAndNetwork() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        ShadowBuild.setManufacturer("Robomaker")
        ShadowBuild.setModel("Robo 1")
        // The permissions are granted before the activity starts, so they are in place when the
        // SDK reads the device.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE)
        val telephony = app.getSystemService(TelephonyManager::class.java)!!
        shadowOf(telephony).setImei("356938035643809")
        shadowOf(telephony).setSubscriberId("432110123456789")
        shadowOf(telephony).setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val cellular = ShadowNetworkCapabilities.newInstance()
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        // The cellular capabilities are attached to the current active network, so a lookup of the
        // active network's capabilities finds them.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, cellular)

        // use closes the scenario only after the post has been seen, so the check below reads what
        // was sent while the activity ran.
        ActivityScenario.launch(MainActivity::class.java).use {
            runSdkJob("metrix_events_sender_task")
            waitForSdk { backend.sdk.events().isNotEmpty() }
        }
        // single() also requires that exactly one batch was posted.
        val posted = backend.sdk.events().single()
        listOf(
            "\"androidId\":\"a1b2c3d4e5f60718\"", "\"imei\":\"356938035643809\"", "\"manufacturer\":\"Robomaker\"",
            "\"model\":\"Robo 1\"", "\"subscriberId\":\"432110123456789\"",
            "\"osVersion\":35", "\"type\":\"mobile\"", "\"dataNetwork\":\"lte\"", "\"generation\":\"4g\""
        ).forEach { assertTrue("$it in $posted", it in posted) }
    }
}
