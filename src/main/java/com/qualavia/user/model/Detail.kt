/*
 * Groups client, address, referer, user-agent, user-id and API data; all six fields are non-null
 * and have no defaults.
 */
package com.qualavia.user.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Detail(
    val clientId: String,
    val ip: String,
    val referer: String,
    val userAgent:
    UserAgent,
    val userId: Int,
    val api: String
) : Serializable
