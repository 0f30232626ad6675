package events

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import parcel.MetrixParcel
import stamp.Stamp

/**
 * A parcel that also writes the given [Stamp]s into a "metaData" Json object,
 * each one under its stamp name, using the given moshi and writer.
 */
internal class StampedParcel(
        parcel: MetrixParcel,
        val stamps: List<Stamp>
) : MetrixParcel(events = parcel.events, userId = parcel.userId) {

    /**
     * The parent's fields are written first, and metaData follows them in the same object.
     */
    override fun writeJson(moshi: Moshi, writer: JsonWriter) {
        super.writeJson(moshi, writer)
        writer.name("metaData")
        writer.beginObject()
        // Each stamp is keyed by its name, so two stamps with the same name write duplicate keys.
        for (stamp in stamps) {
            writer.name(stamp.type.stampName)
            stamp.writeJson(moshi, writer)
        }
        writer.endObject()
    }
}
