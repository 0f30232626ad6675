/*
 * Models a push message with a required title and type, an optional description and a generic
 * payload, made Moshi-parsable and Serializable.
 */
package com.milarex.neobroker.data

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class PushMessage<T>(
    val title: String,
    val description: String? = null,
    val payload: T? = null,
    val type: String
) : Serializable
