/*
 * Pairs optional text content with an optional ContentMedia list; both default to null.
 */
package com.qualavia.content.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class ContentValue(
    val content: String? = null,
    val media: List<ContentMedia>? = null
) : Serializable
