package ir.dorravo.device.info

import android.content.pm.PackageManager
import ir.dorravo.network2.HexByteFormatter
import ir.dorravo.network2.TelephonyInfoHelper
import java.net.NetworkInterface
import java.util.Collections

/**
 * Tries to get the MAC address of the wlan0 interface.
 */
internal class WifiMacProvider(private val holder: TelephonyInfoHelper) : () -> String? {

    override fun invoke(): String? {
        val context = holder.context
        // Without ACCESS_WIFI_STATE, or on any failure, the result is null.
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                // Only an interface named "wlan0" (any case) counts. If none is found, the result
                // is null.
                return Collections.list(NetworkInterface.getNetworkInterfaces()).find {
                    it.name.equals("wlan0", ignoreCase = true)
                }?.run {
                    // Each byte goes through HexByteFormatter and is joined with no extra
                    // separator. An empty or absent address gives null.
                    hardwareAddress?.joinToString(separator = "", transform = HexByteFormatter)
                }?.takeIf { it.isNotEmpty() }
                    ?.dropLast(1)
            } catch (ignored: Throwable) {
                return null
            }
        } else {
            return null
        }
    }
}
