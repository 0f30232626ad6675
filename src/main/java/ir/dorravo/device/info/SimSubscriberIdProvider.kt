/*
 * Returns the SIM subscriber ID only when READ_PHONE_STATE is granted. A denied permission, an
 * absent telephony manager or any thrown error gives null.
 */
package ir.dorravo.device.info

import android.content.pm.PackageManager
import ir.dorravo.network2.TelephonyManagerHolder

/**
 * Retrieves the SIM subscriber ID
 */
internal class SimSubscriberIdProvider(private val holder: TelephonyManagerHolder) : () -> String? {
    override fun invoke(): String? {
        // The permission check sits inside the try, so errors from it also become null.
        return try {
            if (holder.context.checkCallingOrSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                holder.telephonyManager.value?.subscriberId
            } else {
                null
            }
        } catch (ignored: Throwable) {
            null
        }
    }
}
