/*
 * Pairs an asset name with its rial price and a display color.
 */
package com.milarex.neobroker.ui.wallet

import androidx.compose.ui.graphics.Color

data class WalletAssetList(
    val assetName: String,
    val assetRialPrice: Double,
    var color: Color = Color.Unspecified
)
