/*
 * Registers as a Moshi adapter factory. For classes carrying @DefaultIfNull, it reads each JSON
 * value into a plain tree of maps, lists and scalars, drops null-valued keys from a top-level
 * object, and passes what is left to the next adapter in the chain. Writing goes straight to that
 * next adapter.
 */
package adapters

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * For classes marked @DefaultIfNull: JSON nulls are dropped before reading, so the class's
 * defaults stand in for them.
 */
class CustomJsonAdapter : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null tells Moshi this factory does not handle the type, so Moshi tries the
        // next factory.
        if (!Types.getRawType(type).isAnnotationPresent(DefaultIfNull::class.java)) return null
        // nextAdapter skips this factory, so the delegate cannot call back into it and recurse.
        val delegate = moshi.nextAdapter<Any>(this, type, annotations)
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                val value = reader.readJsonValue()
                // Only the outermost object is filtered, and nested objects keep their nulls. For
                // example, {"a":null,"b":1} reaches the delegate as {"b":1}.
                return if (value is Map<*, *>) delegate.fromJsonValue(value.filterValues { it != null })
                else delegate.fromJsonValue(value)
            }

            override fun toJson(writer: JsonWriter, value: Any?) = delegate.toJson(writer, value)
        }
    }
}
