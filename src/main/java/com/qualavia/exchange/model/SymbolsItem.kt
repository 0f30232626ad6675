/*
 * Holds one trading pair parsed from JSON by Moshi, plus helpers derived from its fields: display
 * names, a joined symbol, a KYC flag, a lowercase slug and a formatted market cap.
 */
package com.qualavia.exchange.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToLong

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class SymbolsItem(
    val baseAsset: String,
    val baseAssetTranslate: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val baseAssetPrecision: Int,
    val quoteAsset: String,
    val quoteAssetTranslate: String,
    var baseAssetItem: Asset? = null,
    var quoteAssetItem: Asset? = null,
    val quoteAssetPrecision: Int,
    var symbol: String,
    val order: Int,
    val isTradable: Boolean = false,
    val isActive: Boolean = true,
    val isPublic: Boolean = true,
    var isFavorite: Boolean = false,
    val takerFee: Float = 0F,
    val makerFee: Float = 0F,
    val minimumOrderSize: Double = 0.0,
    val maximumOrderSize: Double = 0.0,
    val tickSize: Double = 0.0,
    val stepSize: Double = 0.0,
    val marketCOV: Double = 0.0,
    @Json(name = "marketCap")
    private val serverMarketCap: Double = 0.0,
    var rollingPrice: RollingPrice? = null,
    val conditions: Conditions? = null
) : Serializable {

    fun getBaseAssetName(): String {
        // Falls back to an empty string when no translated base name was sent.
        return baseAssetTranslate ?: ""
    }

    fun getQuoteAssetName(): String {
        return quoteAssetTranslate
    }

    /**
     * True only when conditions exist and mandatoryKYC equals 1, so a missing conditions object
     * gives false.
     */
    fun isMandatoryKyc() = conditions?.mandatoryKYC == 1

    fun getFullName() = baseAsset + quoteAsset
    /**
     * Null when baseAssetItem or its name is null; otherwise spaces become hyphens and the text is
     * lowercased, so "Bitcoin Cash" gives "bitcoin-cash".
     */
    fun getBaseAssetNameFOrCOinMarketCap() = baseAssetItem?.name?.let {
        if (it.contains(" ")) {
            it.replace(" ", "-").lowercase(Locale.ROOT)
        } else {
            it.lowercase(Locale.ROOT)
        }
    }

    val marketCap: String
        get() {
            // Rounds to the nearest whole number before formatting, so 1234567.6 becomes 1234568
            // and prints as "1,234,568" with US grouping.
            val wholeNumber = serverMarketCap.roundToLong()
            return NumberFormat.getNumberInstance(Locale.US).format(wholeNumber.toString().toDouble())
        }
}
