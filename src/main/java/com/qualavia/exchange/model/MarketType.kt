/*
 * Market type and its translated label, read by Moshi from the JSON keys market and
 * translatedMarket.
 */
package com.qualavia.exchange.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class MarketType(
    @Json(name = "market") val marketType: String,
    @Json(name = "translatedMarket") val translatedMarketType: String
) : Serializable
