/*
 * Holds one bid and one ask, each as a value, a percent and a Float percent against a maximum;
 * every field is nullable and defaults to null.
 */
package com.qualavia.market.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class BidAsk(
    val bidValue: Double? = null,
    val bidPercent: Double? = null,
    val bidPercentCompareToMax: Float?= null,
    val askValue: Double? = null,
    val askPercent: Double? = null,
    val askPercentCompareToMax: Float?= null
): Serializable
