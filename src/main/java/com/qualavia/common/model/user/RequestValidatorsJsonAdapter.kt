/*
 * Reads and writes RequestValidators as a JSON object with a key string and a list of integers.
 * Both properties are required: an explicit null fails at once and a missing key fails after the
 * object ends.
 */
package com.qualavia.common.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RequestValidatorsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestValidators>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "params")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "key")

    /**
     * Requests a List of boxed Integer, which is the element type Moshi resolves for List<Int>.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "params")

    override fun fromJson(reader: JsonReader): RequestValidators {
        var key: String? = null
        var params: List<Int>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // unexpectedNull reports a key present with a null value, which differs from the
                // missingProperty error below.
                0 -> key = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> params = listOfIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("params", "params", reader)
                -1 -> {
                    // Unknown names and their values are consumed so that parsing continues with
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks for missing keys only after endObject, so the order of keys in the JSON does not
        // matter.
        return RequestValidators(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                params = params ?: throw Util.missingProperty("params", "params", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestValidators?) {
        if (value == null) {
            // Rejects null, so callers must use nullSafe to write a null value.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("params")
        listOfIntAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RequestValidators)"
}
