/*
 * Wraps a BuyAndSellView call as a (Composer, Int) function that replays the captured modifier,
 * navigation lambda and flags.
 */
package com.milarex.neobroker.ui.symbolDetail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier
import com.qualavia.trade.model.TradeSide

internal class BuyAndSellViewContent(
    private val modifier: Modifier,
    private val onNavigateToTradeScreen: (TradeSide) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // The caller's Int is ignored, and the stored flags get bit 0 set before they go through
        // u_2.O.
        BuyAndSellView(modifier, onNavigateToTradeScreen, composer, u_2.O(changed or 1))
    }
}
