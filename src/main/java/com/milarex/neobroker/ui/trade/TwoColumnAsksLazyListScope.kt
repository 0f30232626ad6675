/*
 * Fills a lazy list with one row per ask order, each drawn by MilarexBidsAsksItem with isBid set
 * to false and the shared symbol item and price-click callback passed through.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.foundation.lazy.LazyListScope
import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.market.model.MilarexMarketOrder

private class TwoColumnAsksLazyListScope(
    private val marketOrderAsks: List<MilarexMarketOrder>,
    private val symbolItem: SymbolsItem,
    private val clickOnPrice: (Any) -> Unit
): Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        val marketOrderAsks = marketOrderAsks
        val symbolItem = symbolItem
        val clickOnPrice = clickOnPrice
        // Ask rows share no content type
        val contentType = { _: Int ->
            null
        }
        // With no key, rows are identified by position, so three asks give a count of 3 and
        // indices 0 to 2, each row reading marketOrderAsks[i].
        p1.items(
            count = marketOrderAsks.size,
            key = null,
            contentType = contentType,
            itemContent = { i: Int ->
                val item = marketOrderAsks[i]
                MilarexBidsAsksItem(
                    marketOrder = item,
                    isBid = false,
                    symbolItem = symbolItem,
                    clickOnPrice = clickOnPrice
                )
            },
        )
    }
}
