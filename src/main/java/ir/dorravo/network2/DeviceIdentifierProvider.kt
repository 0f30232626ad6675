/*
 * Holds a context, a DeviceIdFetcher and a mutable OaidInfo state that starts as a default
 * instance. The advertising info is read from AdIdProvider on first access and then cached.
 */
package ir.dorravo.network2

import android.content.Context
import device.info.OaidInfo
import deviceid.DeviceIdFetcher
import ir.dorravo.internal.utils.common.AdIdProvider

internal class DeviceIdentifierProvider constructor(
    val context: Context,
    val openDeviceIdentifierClient: DeviceIdFetcher,
    advertisingInfoProvider: AdIdProvider
) {

    val advertisingId by lazy {
        advertisingInfoProvider.advertisingInfo
    }

    var state: OaidInfo = OaidInfo()

}
