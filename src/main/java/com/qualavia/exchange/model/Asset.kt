/*
 * Describes an exchange asset decoded from JSON through a generated Moshi adapter, with
 * constructor defaults for several optional fields. Its helper methods turn raw fields into
 * display values and a whitepaper address.
 */
package com.qualavia.exchange.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable
import java.text.MessageFormat

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Asset(
    val asset: String,
    val assetType: String,
    val buyCommission: Double = 0.0,
    val isActive: Boolean,
    val precision: Int,
    val name: String,
    val nameTranslate: String = "",//Currency or Asset name from server
    val assetTranslate: String = "",// Currency or Asset name from server
    val networkList: List<Network>? = null,
    val order: Int,
    val withdrawFee: Double = 0.0,
    val withdrawMin: Double? = null,
    val depositMin: Double? = null,
    val detailUrl: String? = null,
    val marketCap: Double? = null,
    @Json(name = "popularity")
    private val serverPopularity: Int?,
    val conditions: Conditions? = null,
    var assetTypeInfo: AssetType? = null
) : Serializable {
    /**
     * KYC is mandatory only when conditions is present and its mandatoryKYC equals 1; null
     * conditions count as not mandatory.
     */
    fun isMandatoryKyc() = conditions?.mandatoryKYC == 1

    fun getAbbreviation(): String = assetTranslate

    fun getAssetName() = nameTranslate

    /**
     * A popularity of 5 shows as "#5"; null or 0 shows "--".
     */
    fun getPopularity() = if (serverPopularity != null && serverPopularity != 0) "#$serverPopularity" else "--"

    /**
     * Inserts the asset code into a fixed host and file pattern, so asset "BTC" ends in
     * "whitepaper-BTC.pdf".
     */
    fun getWhitePaper(): String = MessageFormat.format("{0}/static/files/whitepaper-{1}.pdf", "https://content.exchange.example", asset)
}
