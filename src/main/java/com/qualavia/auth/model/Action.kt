/*
 * Serializable Moshi model pairing a required name string with a required type string.
 */
package com.qualavia.auth.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Action(
    val name: String,
    val type: String
) : Serializable
