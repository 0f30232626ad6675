/*
 * Adapts MarketScreen into a (Composer, Int) lambda: it holds MarketScreen's arguments and calls
 * MarketScreen with them and the composer it is given.
 */
package com.milarex.neobroker.ui.market

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.qualavia.exchange.model.SymbolsItem

class MarketScreenComposableLambda(
    private val onNavigateToSymbolDetail: (item: SymbolsItem) -> Unit,
    private val marketViewModel: MarketViewModel,
    private val navigateToWebView: (title: String, url: String) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        // The lowest bit of changedFlags is set before updateChangedFlags, so 0b0110 becomes
        // 0b0111. defaultFlags passes through unchanged, and the lambda's own int parameter is not
        // used.
        MarketScreen(
            onNavigateToSymbolDetail = onNavigateToSymbolDetail,
            marketViewModel = marketViewModel,
            navigateToWebView = navigateToWebView,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 0b0001),
            defaultFlags
        )
    }
}
