package stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.device.info.InfoStamp

/** A block of metadata a parcel carries, written under its type's name. */
internal abstract class Stamp {
    abstract val type: InfoStamp

    abstract fun writeJson(moshi: Moshi, writer: JsonWriter)
}
