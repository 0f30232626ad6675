/*
 * Holds every argument of one TwoColumnLazyColumn call so that invoking it with a Composer repeats
 * that call, passing the stored modifier, list state, bid and ask lists, symbol item and click
 * callback unchanged.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.market.model.MilarexMarketOrder

private class TwoColumnLazyColumnBody(
    private val modifier: Modifier,
    private val listState: LazyListState,
    private val marketOrderBids: List<MilarexMarketOrder>,
    private val marketOrderAsks: List<MilarexMarketOrder>,
    private val symbolItem: SymbolsItem,
    private val clickOnPrice: (Any) -> Unit,
    private val changed: Int,
    private val default: Int): Function2<Composer, Int, Unit> {
    /**
     * The stored changed mask has its lowest bit set before updateChangedFlags, so a mask of
     * 0b0110 goes in as 0b0111, while the default mask is passed as stored.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Recomposes the column with the same arguments
        TwoColumnLazyColumn(
            modifier = modifier,
            listState = listState,
            marketOrderBids = marketOrderBids,
            marketOrderAsks = marketOrderAsks,
            symbolItem = symbolItem,
            clickOnPrice = clickOnPrice,
            p1,
            updateChangedFlags(changed or 0b0001),
            default,
        )
    }
}
