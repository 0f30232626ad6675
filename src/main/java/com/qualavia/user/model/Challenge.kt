/*
 * Carries a required challenge string; a missing remainingTime becomes 120 and missing scopes
 * become null.
 */
package com.qualavia.user.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Challenge(
    val challenge: String,
    val remainingTime: Long = 120,
    val scopes: List<String>? = null
) : Serializable
