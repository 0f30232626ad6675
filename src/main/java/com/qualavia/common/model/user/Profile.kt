/*
 * Holds a user's identity record, and every property has a default so that JSON may leave any of
 * them out.
 */
package com.qualavia.common.model.user

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Profile(
    val id: Long = 0L,
    val national: String? = null,
    val passport: String? = null,
    val firstName: String? = null,
    val lastName: String? = null
) : Serializable
