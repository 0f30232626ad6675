/*
 * Builds the SDK's single Moshi. The custom factory is added before KotlinJsonAdapterFactory, so
 * StoredEvent and every MetrixParcel type get the adapters below instead of the reflective one.
 */
package ir.dorravo.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import events.StoredEvent
import ir.dorravo.events.EventType
import ir.dorravo.internal.utils.common.TimeUnitAdapterFactory
import ir.dorravo.messaging.CustomEvent
import ir.dorravo.messaging.SessionStartEvent
import ir.dorravo.messaging.SessionStopEvent
import parcel.MetrixParcel

/**
 * The SDK's Moshi: stored events are read back as the class their "type" names, and a parcel is
 * written by its own writeJson.
 */
internal class MetrixMoshi {
    val moshi: Moshi = Moshi.Builder()
        .add(TimeUnitAdapterFactory)
        .add(JsonAdapter.Factory { type, _, moshi ->
            when (type) {
                // Matches StoredEvent itself only, so toJson below can ask Moshi for a subclass's
                // adapter without landing back here.
                StoredEvent::class.java -> StoredEventAdapter(moshi)
                else -> if (type is Class<*> && MetrixParcel::class.java.isAssignableFrom(type)) ParcelAdapter(moshi) else null
            }
        })
        .add(KotlinJsonAdapterFactory())
        .build()

    fun <T> adapter(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)

    private class StoredEventAdapter(private val moshi: Moshi) : JsonAdapter<StoredEvent>() {
        private val classes = mapOf(
            EventType.SESSION_START to SessionStartEvent::class.java,
            EventType.SESSION_STOP to SessionStopEvent::class.java,
            EventType.CUSTOM to CustomEvent::class.java
        )

        override fun fromJson(reader: JsonReader): StoredEvent? {
            // JSON that is not an object is consumed and read as null.
            val value = reader.readJsonValue() as? Map<*, *> ?: return null
            val type = moshi.adapter(EventType::class.java).fromJsonValue(value["type"])
            // The whole map, type included, goes to the subclass's adapter; a type with no entry
            // in classes gives null.
            return classes[type]?.let { moshi.adapter<StoredEvent>(it).fromJsonValue(value) }
        }

        override fun toJson(writer: JsonWriter, value: StoredEvent?) {
            if (value == null) writer.nullValue() else moshi.adapter<StoredEvent>(value.javaClass).toJson(writer, value)
        }
    }

    private class ParcelAdapter(private val moshi: Moshi) : JsonAdapter<MetrixParcel>() {
        /**
         * Parcels are only written; reading one throws.
         */
        override fun fromJson(reader: JsonReader): MetrixParcel? = throw UnsupportedOperationException()

        override fun toJson(writer: JsonWriter, value: MetrixParcel?) {
            // A null parcel is written as an empty object, not as JSON null.
            writer.beginObject()
            value?.writeJson(moshi, writer)
            writer.endObject()
        }
    }
}
