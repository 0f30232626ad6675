/*
 * Reads and writes DericoinError with Moshi. fromJson matches each key against a fixed option
 * list, stores the value and clears that key's bit in mask0, and skips unknown keys. When all four
 * keys appeared, the ordinary constructor builds the object. Otherwise the default-arguments
 * constructor, looked up by reflection once and cached, fills absent fields from the data class
 * defaults. toJson writes the four names in a fixed order.
 */
package com.qualavia.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class DericoinErrorJsonAdapter(moshi: Moshi) : JsonAdapter<DericoinError>() {
    /**
     * Position here is the number selectName returns: message 0, extraInfo 1, response 2, code 3;
     * -1 means the name is not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "extraInfo", "response", "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableExtraInfoAdapter: JsonAdapter<ExtraInfo?> = moshi.adapter(ExtraInfo::class.java, emptySet(),
        "extraInfo")

    /**
     * Shared by response and code; javaObjectType asks for the boxed Integer adapter so the value
     * can be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "response")

    @Volatile
    private var constructorRef: Constructor<DericoinError>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DericoinError)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DericoinError {
        // -1 sets every bit; a bit that stays set marks its parameter as absent, so it takes its
        // default.
        var mask0 = -1
        var message: String? = null
        var extraInfo: ExtraInfo? = null
        var response: Int? = null
        var code: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null still clears the bit, so an explicit null message stays null
                    // rather than taking the default text.
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    extraInfo = nullableExtraInfoAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    response = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    code = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 were all cleared. Example: a body with only message and
        // code clears bits 0 and 3, giving 0xfffffff6, so the else branch runs and extraInfo and
        // response get their null defaults.
        @Suppress("UNCHECKED_CAST", "ARRAY_RECEIVER")
        return if (mask0 == 0xfffffff0.toInt()) {
            DericoinError(
                message = message,
                extraInfo = extraInfo,
                response = response,
                code = code
            )
        } else {
            // The looked-up signature is the four fields, an int mask and the marker type Kotlin
            // adds to default-argument constructors.
            val localConstructor: Constructor<DericoinError> = this.constructorRef ?:
            DericoinError::class.java.getDeclaredConstructor(String::class.java, ExtraInfo::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker slot, and mask0 tells the constructor which
            // arguments to replace with defaults.
            localConstructor.newInstance(
                message,
                extraInfo,
                response,
                code,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: DericoinError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("extraInfo")
        nullableExtraInfoAdapter.toJson(writer, value.extraInfo)
        writer.name("response")
        nullableIntAdapter.toJson(writer, value.response)
        writer.name("code")
        nullableIntAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
