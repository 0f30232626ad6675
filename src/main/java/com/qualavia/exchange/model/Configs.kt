/*
 * Holds configuration lists and builds fresh mutable lists from them for selectors.
 */
package com.qualavia.exchange.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Configs(
    val assetTypes: List<AssetType>,
    val markets: List<String>? = null,
    val kycLevels: List<KYCLevel>? = null,
    val thirdParties: TetherLandVisibilityDto? = null,
    val translatedMarkets: List<MarketType>? = null,
    val promotion: Boolean = false,
) : Serializable {

    /**
     * Returns a new mutable copy, or null when translatedMarkets is absent.
     */
    fun getMarketList(): MutableList<MarketType>?{
        return translatedMarkets?.toMutableList()
    }

    fun getMarketTypesList(): MutableList<AssetType> {
        val list:MutableList<AssetType> = mutableListOf()
        assetTypes.forEach {
            list.add(it)
        }
        // Inserting at 0 and then 1 turns [A, B] into [Favorite, All, A, B]. The list is rebuilt
        // on each call, so repeated calls never stack extra entries.
        list.add(0, AssetType("Favorite", "Favorite"))
        list.add(1, AssetType("All", "All"))
        return list
    }
}
