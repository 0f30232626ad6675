/*
 * Pairs a price with an amount, both defaulting to 0.0, plus an optional Float percent against a
 * maximum.
 */
package com.qualavia.market.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class MilarexMarketOrder(
    val price: Double = 0.0,
    val amount: Double = 0.0,
    val percentCompareToMax: Float?= null
): Serializable
