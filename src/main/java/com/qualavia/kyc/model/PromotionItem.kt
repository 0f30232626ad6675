/*
 * Moshi model of one promotion, with its dates kept as raw strings, an enabled flag, an Int id and
 * a nested Properties object decoded by its own adapter.
 */
package com.qualavia.kyc.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class PromotionItem(
    val createdAt: String,
    val enabled: Boolean,
    val endDate: String,
    val eventType: String,
    val id: Int,
    val properties: Properties,
    val startDate: String,
    val type: String,
    val updatedAt: String
) : Serializable
