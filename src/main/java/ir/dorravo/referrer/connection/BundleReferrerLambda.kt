/*
 * Reads the referrer bundle from the connector's current client and turns it into a ReferrerData
 * tagged with the Cafebazaar source.
 */
package ir.dorravo.referrer.connection

import android.os.BaseBundle
import ir.dorravo.referrer.DeviceStoreSourceType
import ir.dorravo.referrer.ReferrerData
import ir.dorravo.internal.utils.common.TimeSpan
import java.util.concurrent.TimeUnit

internal class BundleReferrerLambda(private val owner: CafebazaarConnector) : Function0<ReferrerData?> {
    override fun invoke(): ReferrerData? {
        // Null when the connector has no client or the client returns no bundle.
        val bundle: BaseBundle? = owner.client?.requestReferrerBundle()

        var referrerData: ReferrerData? = null
        if (bundle != null) {
            // A missing install_referrer string means no data: the result stays null even if the
            // bundle holds timestamps.
            val referrerString = bundle.getString("install_referrer")
            if (referrerString != null) {
                referrerData = ReferrerData(
                    true,
                    DeviceStoreSourceType.CAFEBAZAAR.name,
                    TimeSpan(bundle.getLong("install_begin_timestamp_milliseconds"), TimeUnit.MILLISECONDS),
                    TimeSpan(bundle.getLong("referrer_click_timestamp_milliseconds"), TimeUnit.MILLISECONDS),
                    referrerString
                )
            }
        }
        return referrerData
    }
}
