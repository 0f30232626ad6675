/*
 * Wraps a list of Candle entries under a capitalized property whose list can be reassigned.
 */
package com.qualavia.exchange.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Candles(
    var Candles: List<Candle>
) : Serializable
