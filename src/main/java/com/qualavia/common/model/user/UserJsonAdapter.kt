/*
 * Converts User objects to and from JSON with Moshi, reading and writing seventeen keys through a
 * few shared per-type adapters. fromJson gathers each key into a local and records in a bitmask
 * which of the nine constructor arguments after id were seen. It then builds the User through
 * either the plain constructor or a reflectively found defaults constructor. The seven display
 * fields outside the constructor are assigned afterwards as properties. toJson writes every key in
 * the options order, and constructorRef is the only mutable field kept between calls.
 */
package com.qualavia.common.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {
    /**
     * selectName returns the position of a matched key in this list, so the when branches 0 to 16
     * in fromJson depend on this exact order; an unlisted key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "isLoginTwoStep",
        "mobile",
        "emailNormalize",
        "referralLevel",
        "refId",
        "status",
        "email",
        "passwordChangedAt",
        "profile",
        "emailWithPlaceHolder",
        "maskEmail",
        "maskMobile",
        "mobileWithPlaceHolder",
        "shownName",
        "shownMaskName",
        "shownSecondMaskName")

    /**
     * Backs only id; fromJson turns a null result into unexpectedNull instead of accepting it.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isLoginTwoStep")

    /**
     * Shared by six keys (mobile, emailNormalize, referralLevel, refId, email, passwordChangedAt),
     * whose null results are stored as they are.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "mobile")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "status")

    private val nullableProfileAdapter: JsonAdapter<Profile?> = moshi.adapter(Profile::class.java,
        emptySet(), "profile")
    /**
     * Same String type as nullableStringAdapter but typed non-null; fromJson rejects a null result
     * for each of the seven display keys read through it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "emailWithPlaceHolder")

    @Volatile
    private var constructorRef: Constructor<User>? = null

    /**
     * Returns a User or throws: id must be present and non-null, the seven display keys may be
     * absent but not null, and the other nine keys may be absent or null.
     */
    override fun fromJson(reader: JsonReader): User {
        // Locals start as null or false; for the nine masked keys the placeholder is never used
        // when its bit is still set, because the defaults constructor substitutes the declared
        // default.
        var localId: Long? = null
        var isLoginTwoStep = false
        var mobileRemember: String? = null
        var emailNormalize: String? = null
        var referralLevel: String? = null
        var refId: String? = null
        var status: Int? = null
        var email: String? = null
        var passwordChangedAt: String? = null
        var profile: Profile? = null

        // These have no mask bits, so null here simply means the key was absent.
        var emailWithPlaceHolder: String? = null
        var maskEmail: String? = null
        var maskMobile: String? = null
        var mobileWithPlaceHolder: String? = null
        var shownName: String? = null
        var shownMaskName: String? = null
        var shownSecondMaskName: String? = null
        reader.beginObject()
        // Each cleared bit marks a constructor argument that was present in the JSON
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // id has no mask bit; its presence is checked later through localId. A
                    // repeated key overwrites the earlier value here and in every other branch.
                    localId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    isLoginTwoStep = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLoginTwoStep",
                        "isLoginTwoStep", reader)
                    // JSON null for this primitive field throws rather than falling back to the
                    // default.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    mobileRemember = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    emailNormalize = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    referralLevel = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    refId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    passwordChangedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    profile = nullableProfileAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    // An explicit null throws, while an absent key leaves the local null so the
                    // property keeps the value User already gives it.
                    emailWithPlaceHolder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "emailWithPlaceHolder", "emailWithPlaceHolder",
                        reader)
                }
                11 -> {
                    maskEmail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maskEmail", "maskEmail",
                        reader)
                }
                12 -> {
                    maskMobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maskMobile", "maskMobile",
                        reader)
                }
                13 -> {
                    mobileWithPlaceHolder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mobileWithPlaceHolder",
                        "mobileWithPlaceHolder",
                        reader)
                }
                14 -> {
                    shownName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shownName", "shownName",
                        reader)
                }
                15 -> {
                    shownMaskName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shownMaskName",
                        "shownMaskName",
                        reader)
                }
                16 -> {
                    shownSecondMaskName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shownSecondMaskName",
                        "shownSecondMaskName",
                        reader)
                }
            }
        }
        reader.endObject()
        // 0xfffffc01 has bits 1 to 9 cleared and bit 0 set, meaning all nine keys after id were
        // read, so the plain constructor applies. Example: JSON with only id and email gives
        // 0xffffffff and 0xffffff7f = 0xffffff7f, which differs, so the else path runs.
        return if (mask == 0xfffffc01.toInt()) {
            // A missing id fails as missingProperty, separate from the unexpectedNull thrown for
            // an explicit null, and smart-casts localId to non-null for the constructor call.
            localId ?: throw Util.missingProperty("id", "id", reader)
            User(localId,
                isLoginTwoStep,
                mobileRemember,
                emailNormalize,
                referralLevel,
                refId,
                status,
                email,
                passwordChangedAt,
                profile).also {
                // The Elvis keeps the value the User already holds when the key was absent.
                it.emailWithPlaceHolder = emailWithPlaceHolder ?: it.emailWithPlaceHolder
                it.maskEmail = maskEmail ?: it.maskEmail
                it.maskMobile = maskMobile ?: it.maskMobile
                it.mobileWithPlaceHolder = mobileWithPlaceHolder ?: it.mobileWithPlaceHolder
                it.shownName = shownName ?: it.shownName
                it.shownMaskName = shownMaskName ?: it.shownMaskName
                it.shownSecondMaskName = shownSecondMaskName ?: it.shownSecondMaskName
            }
        } else {
            // Kotlin's defaults constructor takes the ten real arguments, an int mask and a
            // marker, and uses the declared default for each argument whose bit is set; it is
            // looked up once and then reused.
            @Suppress("UNCHECKED_CAST")
            var constructor = this.constructorRef
            if (constructor == null) {
                constructor = User::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Profile::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            // The id check runs after the lookup, so a missing id still fails with missingProperty
            // before any instance is made.
            localId ?: throw Util.missingProperty("id", "id", reader)
            // mask is passed unchanged so unseen keys get their defaults; the trailing null fills
            // the marker slot.
            constructor!!.newInstance(localId,
                isLoginTwoStep,
                mobileRemember,
                emailNormalize,
                referralLevel,
                refId,
                status,
                email,
                passwordChangedAt,
                profile,
                mask, null).also {
                it.emailWithPlaceHolder = emailWithPlaceHolder ?: it.emailWithPlaceHolder
                it.maskEmail = maskEmail ?: it.maskEmail
                it.maskMobile = maskMobile ?: it.maskMobile
                it.mobileWithPlaceHolder = mobileWithPlaceHolder ?: it.mobileWithPlaceHolder
                it.shownName = shownName ?: it.shownName
                it.shownMaskName = shownMaskName ?: it.shownMaskName
                it.shownSecondMaskName = shownSecondMaskName ?: it.shownSecondMaskName
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: User?) {
        // A null User is rejected outright; callers needing JSON null must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("isLoginTwoStep")
        booleanAdapter.toJson(writer, value_.isLoginTwoStep)
        writer.name("mobile")
        nullableStringAdapter.toJson(writer, value_.mobile)
        writer.name("emailNormalize")
        nullableStringAdapter.toJson(writer, value_.emailNormalize)
        writer.name("referralLevel")
        nullableStringAdapter.toJson(writer, value_.referralLevel)
        writer.name("refId")
        nullableStringAdapter.toJson(writer, value_.refId)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("passwordChangedAt")
        nullableStringAdapter.toJson(writer, value_.passwordChangedAt)
        writer.name("profile")
        nullableProfileAdapter.toJson(writer, value_.profile)
        writer.name("emailWithPlaceHolder")
        stringAdapter.toJson(writer, value_.emailWithPlaceHolder)
        writer.name("maskEmail")
        stringAdapter.toJson(writer, value_.maskEmail)
        writer.name("maskMobile")
        stringAdapter.toJson(writer, value_.maskMobile)
        writer.name("mobileWithPlaceHolder")
        stringAdapter.toJson(writer, value_.mobileWithPlaceHolder)
        writer.name("shownName")
        stringAdapter.toJson(writer, value_.shownName)
        writer.name("shownMaskName")
        stringAdapter.toJson(writer, value_.shownMaskName)
        writer.name("shownSecondMaskName")
        stringAdapter.toJson(writer, value_.shownSecondMaskName)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 26 is exactly the length of GeneratedJsonAdapter(User).
        return buildString(26) {
            append("GeneratedJsonAdapter(").append("User")
            append(')')
        }
    }
}
