/*
 * A referred user read from JSON, whose private refId is exposed only as a short user ID.
 */
package com.qualavia.accounting.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
@DefaultIfNull
data class Friend(
    val createdAt: String,
    val email: String,
    private val refId: String? = null
) : Serializable {
    fun getUserId(): String? {
        // Returns the first six characters, or null when refId is null; a non-null refId must be
        // at least six characters long.
        return this.refId?.substring(0, 6)
    }
}
