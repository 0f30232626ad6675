/*
 * Converts UserInfo to and from a JSON object with the keys user, profile and plan. Each value is
 * delegated to an adapter obtained once from Moshi when this adapter is constructed. Reading
 * accepts the three keys in any order and skips unknown keys. It builds UserInfo only after the
 * object closes. Writing always emits all three keys in a fixed order.
 */
package com.qualavia.common.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfo>() {
    /**
     * The index order here (0 user, 1 profile, 2 plan) must match the branches of the when in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "profile", "plan")

    private val userAdapter: JsonAdapter<User> = moshi.adapter<User>(User::class.java, emptySet(), "user")

    private val profileAdapter: JsonAdapter<Profile> = moshi.adapter<Profile>(Profile::class.java, emptySet(),
        "profile")

    private val planAdapter: JsonAdapter<Plan> = moshi.adapter<Plan>(Plan::class.java, emptySet(), "plan")

    public override fun fromJson(reader: JsonReader): UserInfo? {
        var user: User? = null
        var profile: Profile? = null
        var plan: Plan? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options and leaves that name unread, which
            // is why skipName must come before skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here, while a missing key fails later at
                    // construction. If a key appears twice, the last value wins.
                    user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                }
                1 -> {
                    profile = profileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile", "profile",
                        reader)
                }
                2 -> {
                    plan = planAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plan", "plan", reader)
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so an object lacking a key reports a missing property
        // rather than an unexpected null.
        return UserInfo(
            user = user ?: throw Util.missingProperty("user", "user", reader),
            profile = profile ?: throw Util.missingProperty("profile", "profile", reader),
            plan = plan ?: throw Util.missingProperty("plan", "plan", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UserInfo?) {
        // Callers that need null written must wrap the adapter with nullSafe, which handles null
        // before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("profile")
        profileAdapter.toJson(writer, value_.profile)
        writer.name("plan")
        planAdapter.toJson(writer, value_.plan)
        writer.endObject()
    }

    public override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(UserInfo)") }
}
