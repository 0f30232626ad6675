/*
 * Writes a stamp as JSON with Moshi's Map adapter. The map comes from createStamps, is built once
 * on the first toJson call, and is reused afterwards.
 */
package ir.dorravo.device.info

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import stamp.StampAdapter
import java.io.IOException

internal abstract class StampMapAdapter : StampAdapter() {
    private val stamps: Map<String, *> by lazy(::createStamps)

    @Throws(IOException::class)
    final override fun toJson(moshi: Moshi, writer: JsonWriter) {
        moshi.adapter(Map::class.java).toJson(writer, stamps)
    }
}
