/*
 * Bundles a user record with its profile and plan; all three are required when decoding through
 * UserInfoJsonAdapter.
 */
package com.qualavia.common.model.user

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class UserInfo(
    val user: User,
    val profile: Profile,
    val plan: Plan
) : Serializable
