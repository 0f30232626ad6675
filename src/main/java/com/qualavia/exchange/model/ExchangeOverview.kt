/*
 * JSON model of an exchange's symbols, assets and optional configs, with a Moshi-generated adapter
 * and Java serialization. activeSymbols filters the symbol list each time it is read, and the
 * companion holds shared string constants.
 */
package com.qualavia.exchange.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class ExchangeOverview(
    val symbols: List<SymbolsItem>,
    val assets: List<Asset>,
    val configs: Configs? = null
) : Serializable {
    // Symbols that are both active and public
    val activeSymbols: List<SymbolsItem>
        get() {
            // Recomputed on every read into a new list that keeps the original order.
            val cloned = mutableListOf<SymbolsItem>()
            symbols.forEach {
                if (it.isActive && it.isPublic) {
                    cloned.add(it)
                }
            }
            return cloned
        }

    companion object {
        const val FAVORITE = "Favorite"
        const val ALL = "All"
        const val ASSET_TOKEN: String = "assetToken"
    }
}
