/*
 * Carries the payment link read from the JSON key payment_link, and a type that stays null when
 * the JSON omits it.
 */
package com.qualavia.bcclient.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class DepositRialResponse(
    @Json(name = "payment_link") val paymentLink: String,
    val type: String? = null
) : Serializable
