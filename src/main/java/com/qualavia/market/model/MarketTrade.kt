/*
 * Describes one trade by price, quantity, Long time and side string; only isBestMatch and
 * isUpperThanLastItem may be null, and only the latter is mutable with a default.
 */
package com.qualavia.market.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class MarketTrade(
    val isBestMatch: Boolean?,
    val isBuyerMaker: Boolean,
    val price: Double,
    val qty: Double,
    val time: Long,
    val side: String,
    var isUpperThanLastItem: Boolean?= null
): Serializable
