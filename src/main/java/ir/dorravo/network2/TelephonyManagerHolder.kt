/*
 * Holds a Lazy TelephonyManager taken from the application context. It is resolved on the first
 * .value and is null when the service is unavailable.
 */
package ir.dorravo.network2

import android.content.Context
import android.telephony.TelephonyManager

internal class TelephonyManagerHolder(val context: Context) {

    val telephonyManager: Lazy<TelephonyManager?> = lazy {
        context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

}
