/*
 * Moshi adapter for ExtraInfo, which has one field, errors, read through a List<String> adapter.
 * fromJson records in mask0 whether errors was present. If it was, the primary constructor is
 * called. Otherwise the cached default-arguments constructor gets the mask so the declared default
 * applies. toJson always writes the errors name.
 */
package com.qualavia.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ExtraInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ExtraInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    /**
     * Types.newParameterizedType keeps the String element type, so each list entry is decoded as a
     * String.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<ExtraInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ExtraInfo)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ExtraInfo {
        // When no errors key arrives, -1 reaches the else branch and the constructor applies the
        // null default.
        var mask0 = -1
        var errors: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errors = nullableListOfStringAdapter.fromJson(reader)
                    // Assigning the whole mask instead of clearing one bit yields the same
                    // 0xfffffffe, since only one field exists.
                    mask0 = 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST", "ARRAY_RECEIVER")
        return if (mask0 == 0xfffffffe.toInt()) {
            ExtraInfo(
                errors = errors
            )
        } else {
            val localConstructor: Constructor<ExtraInfo> = this.constructorRef ?:
            ExtraInfo::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                errors,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ExtraInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        nullableListOfStringAdapter.toJson(writer, value.errors)
        writer.endObject()
    }
}
