package deviceid

import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.uodis.opendevice.aidl.OpenDeviceIdentifierService
import device.info.OaidInfo
import ir.dorravo.internal.log.Logger2
import java.util.concurrent.TimeUnit

internal class DeviceIdFetcher(
    private val openDeviceIdentifierConnector: OpenDeviceServiceConnection,
    private val context: Context,
) {

    var flags = 0

    /**
     * get oaid info cost maxTimeOut 3 seconds
     */
    fun fetch(): OaidInfo {
        // Null when bindService fails, no binder comes within the wait or the wait is interrupted.
        // Both OaidInfo fields are then null.
        val binder = openDeviceIdentifierConnector.bind()

        var ret: OpenDeviceIdentifierService? = null
        binder?.let {
            // A local object of the service type is used directly. Otherwise the remote binder is
            // wrapped in PersonalInformationViewModel.
            val identifierService = it.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
            ret = if (identifierService != null && identifierService is OpenDeviceIdentifierService) {
                identifierService
            } else {
                OpenDeviceIdentifierService.Proxy(it)
            }
        }
        return OaidInfo(
            ret?.oaid,
            ret?.isLimitedOaidTracking,
        )
    }

    private fun OpenDeviceServiceConnection.bind(): IBinder? {
        // Only bind when no binder is queued yet
        if (binders.isEmpty()) {
            var bound = false
            try {
                bound = try {
                    val serviceIntent = Intent("com.uodis.opendevice.OPENIDS_SERVICE")
                    serviceIntent.setPackage("com.huawei.hwid")
                    // Set before binding so that unbind() in the finally block really unbinds when
                    // bindService returns false or throws.
                    binding = true
                    this@DeviceIdFetcher.context.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE)
                } catch (e: Exception) {
                    Logger2.error("Utils", e)
                    false
                }
            } finally {
                if (!bound) unbind()
            }
            if (!bound) return null
        }
        val binder1: IBinder = try {
            // Waits at most 3 seconds for onServiceConnected to queue a binder.
            binders.poll(3000L, TimeUnit.MILLISECONDS) ?: return null
        } catch (e: InterruptedException) {
            Logger2.error("Utils", e)
            return null
        }
        // Put the binder back so later calls can reuse it
        offerBinder(binder1)
        return binder1
    }

}
