/*
 * Queries the system memory state through the activity service and caches one snapshot per
 * provider instance, so every later read sees the values from the first access.
 */
package ir.dorravo.internal.crash

import android.app.ActivityManager
import android.content.Context
import ir.dorravo.internal.utils.common.DeviceInfoHelper

internal class ReportDataProvider(
    val context: Context,
    val deviceInfoHelper: DeviceInfoHelper
) {

    val activityManager: Lazy<ActivityManager?> = lazy {
        context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    }

    /**
     * When the service is null, the query is skipped and the snapshot keeps the empty MemoryInfo
     * defaults, which are zeros and false; a thrown exception yields null instead.
     */
    val memoryInfo: Lazy<MemorySnapshot?> = lazy {
        try {
            val info = ActivityManager.MemoryInfo()
            activityManager.value?.getMemoryInfo(info)
            MemorySnapshot(info.totalMem, info.availMem, info.lowMemory)
        } catch (e: Exception) {
            null
        }
    }

}
