/*
 * Wraps an optional list of error strings, null when not given.
 */
package com.qualavia.common.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class ExtraInfo(
    val errors: List<String>? = null,
) : Serializable
