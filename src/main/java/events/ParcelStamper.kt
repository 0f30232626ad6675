package events

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.device.info.InfoStamp
import parcel.MetrixParcel
import stamp.Stamp
import util.StringHelper

/**
 * Adds the device's metadata to a parcel before it is posted.
 */
internal class ParcelStamper(private val context: Context) {

    fun stamp(parcel: MetrixParcel) = StampedParcel(parcel, listOf(DeviceStamp(context)))

    private class DeviceStamp(private val context: Context) : Stamp() {
        override val type = InfoStamp.DEVICE_INFO_STAMP

        override fun writeJson(moshi: Moshi, writer: JsonWriter) {
            writer.beginObject()
            writer.name("androidId")
                .value(StringHelper.normalize(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)))
            writer.name("manufacturer").value(Build.MANUFACTURER)
            writer.name("model").value(Build.MODEL)
            writer.name("osVersion").value(Build.VERSION.SDK_INT.toLong())
            writer.endObject()
        }
    }
}
