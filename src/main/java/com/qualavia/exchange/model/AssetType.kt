/*
 * Pairs an asset type key with its translated label for display in selectors.
 */
package com.qualavia.exchange.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class AssetType(
    val assetType: String,
    val translatedAssetType: String
): Serializable
