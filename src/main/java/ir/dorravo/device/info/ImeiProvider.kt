/*
 * Returns the device IMEI, but only when READ_PHONE_STATE is granted to the app or its caller, and
 * otherwise returns null.
 */
package ir.dorravo.device.info

import android.content.pm.PackageManager
import android.os.Build
import ir.dorravo.network2.TelephonyInfoHelper

internal class ImeiProvider(
    private val holder: TelephonyInfoHelper
) : () -> String? {

    override fun invoke(): String? {
        return if (holder.context.checkCallingOrSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                // Build.VERSION_CODES.O is API 26, which adds the imei property; older releases
                // only expose deviceId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    holder.telephonyManager.value?.imei
                } else {
                    holder.telephonyManager.value?.deviceId
                }
            } catch (ignored: Throwable) {
                null
            }
        } else {
            null
        }
    }
}
