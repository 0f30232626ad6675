/*
 * The request body for a plain subscription, which Moshi writes through a generated adapter using
 * the keys savingId and amount.
 */
package com.qualavia.saving.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true )
data class SubscribeBody(
    @Json(name = "savingId")
    val savingId: Long,
    @Json(name = "amount")
    val amount: Double
) : Serializable
