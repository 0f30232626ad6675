/*
 * Records a session's id and type, its creation time as a raw string, and its Detail.
 */
package com.qualavia.user.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Session(
    val createdAt: String,
    val detail: Detail,
    val id: String,
    val type: String
) : Serializable
