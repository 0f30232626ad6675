/*
 * Reads and writes Profile as a JSON object with five fixed keys. fromJson fills locals and clears
 * one mask bit for each key it finds. It then builds the object directly when all keys were
 * present. Otherwise it uses the Kotlin default-arguments constructor, which it looks up once and
 * caches, so that absent keys take their declared defaults.
 */
package com.qualavia.common.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class ProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Profile>() {
    /**
     * The index of each name is the branch number in fromJson, and bit 1 shl index is cleared in
     * the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "national", "passport",
        "firstName", "lastName")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "national")

    /**
     * Caches the reflective default-arguments constructor; concurrent first calls may each look it
     * up before one stores it.
     */
    @Volatile
    private var constructorRef: Constructor<Profile>? = null

    override fun fromJson(reader: JsonReader): Profile {
        var id: Long = 0L
        var national: String? = null
        var passport: String? = null
        var firstName: String? = null
        var lastName: String? = null
        // Each bit still set marks a property that was absent and takes its default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id is a non-null Long, so an explicit JSON null is rejected, while a missing
                    // id keeps its default.
                    id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)

                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // An explicit null still counts as present and clears the bit, giving null
                    // rather than the default.
                    national = nullableStringAdapter.fromJson(reader)

                    mask = mask and 2.inv()
                }
                2 -> {
                    passport = nullableStringAdapter.fromJson(reader)

                    mask = mask and 4.inv()
                }
                3 -> {
                    firstName = nullableStringAdapter.fromJson(reader)

                    mask = mask and 8.inv()
                }
                4 -> {
                    lastName = nullableStringAdapter.fromJson(reader)

                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with its low five bits cleared equals 0xffffffe0, which means every key was seen;
        // with only id and firstName, the mask ends at 0xfffffff6, so this goes to the else
        // branch.
        return if (mask == 0xffffffe0.toInt()) {
            Profile(
                id = id,
                national = national,
                passport = passport,
                firstName = firstName,
                lastName = lastName
            )
        } else {
            // The signature must match the generated constructor: the five properties, then the
            // int mask, then the marker that is passed as null.
            val localConstructor: Constructor<Profile> = constructorRef ?:
            Profile::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply {
                constructorRef = this
            }
            // The constructor applies the default to each property whose bit is still set and
            // ignores the local value passed for it.
            localConstructor.newInstance(
                id,
                national,
                passport,
                firstName,
                lastName,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Profile?) {
        if (value == null) {
            // Rejects null so that callers must wrap the adapter with nullSafe to write a null
            // Profile.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        // All five keys are always named in the same order as the options, including the null
        // strings.
        longAdapter.toJson(writer, value.id)
        writer.name("national")
        nullableStringAdapter.toJson(writer, value.national)
        writer.name("passport")
        nullableStringAdapter.toJson(writer, value.passport)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Profile)"
}
