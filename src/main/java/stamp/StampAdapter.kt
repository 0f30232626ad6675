package stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** A stamp made of named values ([createStamps]), written by [toJson]. */
internal abstract class StampAdapter : Stamp() {
    abstract fun createStamps(): Map<String, Any?>

    abstract fun toJson(moshi: Moshi, writer: JsonWriter)

    override fun writeJson(moshi: Moshi, writer: JsonWriter) = toJson(moshi, writer)
}
