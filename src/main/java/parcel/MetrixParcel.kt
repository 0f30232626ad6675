package parcel

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import events.StoredEvent

/**
 * The events posted in one request, with the user the server knows this install as.
 */
internal open class MetrixParcel(val events: List<StoredEvent>, val userId: String?) {

    open fun writeJson(moshi: Moshi, writer: JsonWriter) {
        writer.name("userId").value(userId)
        writer.name("events")
        writer.beginArray()
        events.forEach { moshi.adapter(StoredEvent::class.java).toJson(writer, it) }
        writer.endArray()
    }
}
