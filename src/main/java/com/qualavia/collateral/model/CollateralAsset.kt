/*
 * Holds one collateral asset entry parsed by a Moshi-generated adapter; assetInfo is mutable and
 * starts null when the JSON omits it.
 */
package com.qualavia.collateral.model

import com.qualavia.common.DefaultIfNull
import com.qualavia.exchange.model.Asset
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class CollateralAsset(
    val active: Boolean,
    val asset: String,
    val percentage: Double,
    var assetInfo: Asset? = null
) : Serializable
