package ir.dorravo.internal.adid

import android.content.Context
import android.content.Intent
import ir.dorravo.internal.log.Logger2
import ir.dorravo.internal.utils.common.AdIdProvider
import ir.dorravo.internal.utils.common.AdvertisingInfo
import java.util.concurrent.TimeUnit

/**
 * Reads the advertising id from Google Play services' advertising-id service into
 * [AdIdProvider.advertisingInfo]. Where no such service is installed nothing is bound and the id
 * stays unknown. Blocks while the service connects, so it runs off the main thread.
 */
internal fun AdIdProvider.readPlayServicesAdId() {
    val context = playServiceAdId.context
    val intent = Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms")
    if (context.packageManager.queryIntentServices(intent, 0).isEmpty()) return
    val connection = AdIdServiceConnection()
    try {
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) return
        val service = AdInfoBinder(connection.q.poll(10, TimeUnit.SECONDS) ?: return)
        advertisingInfo = AdvertisingInfo(service.getAdvertisingId(), service.isLimitAdTrackingEnabled())
    } catch (e: Exception) {
        Logger2.error("Utils", "Failed to read the advertising id", e)
    } finally {
        context.unbindService(connection)
    }
}
