/*
 * Wraps a parcel in a StampedParcel with three stamp objects, whose maps hold device identifiers,
 * SIM values and the current connection. The helpers that read these values are made once per
 * ParcelStamper. Because the stamps are inner classes, every stamp this stamper hands out shares
 * them. The identifier reads happen only once, the first time a device stamp builds its map.
 */
package events

import android.content.Context
import android.os.Build
import device.info.NetworkInfo
import device.info.WifiConnection
import deviceid.DeviceIdFetcher
import deviceid.OpenDeviceServiceConnection
import ir.dorravo.device.info.AndroidIdProvider
import ir.dorravo.device.info.ImeiProvider
import ir.dorravo.device.info.InfoStamp
import ir.dorravo.device.info.SimImsiProvider
import ir.dorravo.device.info.SimSubscriberIdProvider
import ir.dorravo.device.info.StampMapAdapter
import ir.dorravo.device.info.WifiMacProvider
import ir.dorravo.internal.adid.AppContextHolder
import ir.dorravo.internal.adid.readPlayServicesAdId
import ir.dorravo.internal.utils.common.AdIdProvider
import ir.dorravo.internal.utils.common.DeviceInfoHelper
import ir.dorravo.network2.DeviceIdentifierProvider
import ir.dorravo.network2.NetworkInfoHelper
import ir.dorravo.network2.TelephonyInfoHelper
import ir.dorravo.network2.TelephonyManagerHolder
import parcel.MetrixParcel

/**
 * Adds the device's metadata (identifiers, SIM and connection) to a parcel before it is posted.
 */
internal class ParcelStamper(private val context: Context) {
    private val adIds = AdIdProvider(AppContextHolder(context))
    private val identifiers = DeviceIdentifierProvider(
        context, DeviceIdFetcher(OpenDeviceServiceConnection(context), context), adIds
    )
    private val telephony = TelephonyInfoHelper(context, DeviceInfoHelper(context))
    private val sim = TelephonyManagerHolder(context)
    private val network = NetworkInfoHelper(context)
    private var idsRead = false

    /**
     * Makes new stamp objects on each call; their maps are built by their own createStamps, not
     * here.
     */
    fun stamp(parcel: MetrixParcel) = StampedParcel(parcel, listOf(DeviceStamp(), SimStamp(), ConnectionStamp()))

    private inner class DeviceStamp : StampMapAdapter() {
        override val type = InfoStamp.DEVICE_INFO_STAMP

        override fun createStamps(): Map<String, Any?> {
            if (!idsRead) {
                // Set before the reads start, so a read that throws is not tried again by later
                // stamps; their maps then carry whatever the helpers hold.
                idsRead = true
                adIds.readPlayServicesAdId()
                // The fetch result goes into identifiers.state, which stamps() reads for the oaid.
                identifiers.state = identifiers.openDeviceIdentifierClient.fetch()
            }
            return stamps()
        }

        // advertisingId and limitAdTracking come out null while identifiers.advertisingId is null;
        // the other values are read again for each map.
        private fun stamps() = mapOf(
            "androidId" to AndroidIdProvider(identifiers)(),
            "imei" to ImeiProvider(telephony)(),
            "wifiMac" to WifiMacProvider(telephony)(),
            "advertisingId" to identifiers.advertisingId?.advertisingId,
            "limitAdTracking" to identifiers.advertisingId?.isLimitAdTrackingEnabled,
            "oaid" to identifiers.state.oaid,
            "manufacturer" to Build.MANUFACTURER,
            "model" to Build.MODEL,
            "osVersion" to Build.VERSION.SDK_INT
        )
    }

    private inner class SimStamp : StampMapAdapter() {
        override val type = InfoStamp.SIM_INFO_STAMP

        override fun createStamps() = mapOf(
            "imsi" to SimImsiProvider(sim)(),
            "subscriberId" to SimSubscriberIdProvider(sim)()
        )
    }

    private inner class ConnectionStamp : StampMapAdapter() {
        override val type = InfoStamp.CONNECTION_INFO_STAMP

        /**
         * Branch order matters: WifiConnection is tested first, so it gets only its type and
         * BSSID. A NetworkInfo adds the cellular fields, and anything else, for example
         * NoConnection, yields just its type.
         */
        override fun createStamps(): Map<String, Any?> = when (val info = network.getNetworkInfo()) {
            is WifiConnection -> mapOf("type" to info.type, "bssid" to info.bssid)
            is NetworkInfo -> mapOf(
                "type" to info.type, "dataNetwork" to info.dataNetwork, "generation" to info.generation,
                "signalLevel" to info.signalLevel, "signalStrength" to info.signalStrength,
                "bandwidth" to info.bandwidth, "cellId" to info.cellId
            )
            else -> mapOf("type" to info.type)
        }
    }
}
