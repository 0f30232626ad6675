/*
 * Holds one market symbol's rolling price statistics plus optional linked coin, asset, candle and
 * symbol details, read through a generated Moshi adapter and Java-serializable. Instances sort by
 * last price, and the percent change is offered as a two-decimal Double or a formatted string.
 */
package com.qualavia.exchange.model

import chart.formatAbsPercent
import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import app.graphics.RectFUtils
import java.io.Serializable
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class RollingPrice(
    val symbol: String,
    var priceChange: Double = 0.0,
    var priceChangePercent: Double = 0.0,
    var weightedAvgPrice: Double = 0.0,
    var lastPrice: Double = 0.0,
    var openPrice: Double = 0.0,
    var highPrice: Double = 0.0,
    var lowPrice: Double = 0.0,
    val volume: Double = 0.0,
    var coin: MarketCoin? = null,
    var secondCoin: MarketCoin? = null,
    var baseAssetInfo: Asset? = null,
    var quoteAsset: String? = null,
    var candles: Candles? = null,
    var symbolInfo: SymbolsItem? = null,
    var closePrice: Double? = null
) : Serializable, Comparable<RollingPrice> {

    /**
     * Two instances with equal lastPrice compare as 0 even when other fields differ.
     */
    override fun compareTo(other: RollingPrice): Int {
        // Orders by lastPrice, ascending.
        return lastPrice.compareTo(other.lastPrice)
    }

    fun getPercentChangeDouble(): Double {
        // Zero skips the format-and-parse round trip.
        if (priceChangePercent == 0.0) {
            return priceChangePercent
        }
        val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        df.roundingMode = RoundingMode.HALF_DOWN
        return df.format(priceChangePercent).toDouble()
    }

    /**
     * Starts from the raw priceChangePercent, not the rounded value from getPercentChangeDouble.
     */
    fun getPercentChange(): String =
        RectFUtils.formatDecimal(2, 14, priceChangePercent).formatAbsPercent()
}
