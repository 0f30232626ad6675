/*
 * Holds one chart candle's volume, close price and close time. Being a plain class, it compares by
 * reference.
 */
package com.qualavia.exchange.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
class Candle(
    val volume: Double,
    val closePrice: Double,
    val closeTime: String
) : Serializable
