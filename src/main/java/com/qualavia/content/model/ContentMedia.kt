/*
 * One media element; type is required, while relativeUrl, url and externalUrl are optional and
 * default to null.
 */
package com.qualavia.content.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class ContentMedia(
    val type: String,
    val relativeUrl: String? = null,
    val url: String? = null,
    val externalUrl: String? = null
) : Serializable
