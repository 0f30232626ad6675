/*
 * Fills a lazy list with one row per bid order. The row count comes from the bids list, and no
 * keys are given. Every content type resolves to null through NullContentType. Each row is drawn
 * by BidItemContent over the same list, symbol and click callback.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.foundation.lazy.LazyListScope
import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.market.model.MilarexMarketOrder

class BidsLazyColumnContent(
    private val marketOrderBids: List<MilarexMarketOrder>,
    private val symbolItem: SymbolsItem?,
    private val clickOnPrice: (MilarexMarketOrder) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val items = marketOrderBids
        val clickOnPrice1 = clickOnPrice
        val symbolItem1 = symbolItem
        scope.items(
            count = items.size,
            key = null,
            contentType = ItemContentTypeByIndex(NullContentType, items),
            itemContent = androidx.compose.runtime.internal.ComposableLambdaImpl(
                -632812321,
                true,
                BidItemContent(items, symbolItem1, clickOnPrice1)
            )
        )
    }

}
