/*
 * One typed entry in ContentItem.items; type and its ContentValue are both required, with no
 * defaults.
 */
package com.qualavia.content.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Item(
    val type: String,
    val value: ContentValue
) : Serializable
