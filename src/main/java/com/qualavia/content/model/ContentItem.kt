/*
 * One content entry: optional category, id, order and tags, and a list of Item values that
 * defaults to empty.
 */
package com.qualavia.content.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class ContentItem(
    val category: String? = null,
    val id: Long? = null,
    val items: List<Item> = listOf(),
    val order: Int? = null,
    val tags: List<String>? = null
) : Serializable
