/*
 * Keeps a context and a DeviceInfoHelper. It also resolves TelephonyManager and WifiManager lazily
 * through the application context; either one is null when the service is unavailable.
 */
package ir.dorravo.network2

import android.content.Context
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import ir.dorravo.internal.utils.common.DeviceInfoHelper

internal class TelephonyInfoHelper(val context: Context, private val deviceInfoHelper: DeviceInfoHelper) {

    /**
     * The Lazy itself is exposed, so callers read .value to resolve it and can check isInitialized
     * before doing so.
     */
    val telephonyManager: Lazy<TelephonyManager?> = lazy {
        context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    private val wifiManager: WifiManager? by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    }

}
