/*
 * Draws one order-book row of a lazy list by taking the order at the given index and rendering it
 * with MilarexBidsAsksItem, along with the symbol and the price-click callback. Compose change
 * tracking on the scope and index decides whether this body runs or the group is skipped. When
 * nothing tracked has changed and the composer is skipping, the row keeps its last output.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.market.model.MilarexMarketOrder

class BidItemContent(
    private val items: List<MilarexMarketOrder>,
    private val symbolItem: SymbolsItem?,
    private val clickOnPrice: (MilarexMarketOrder) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Skip recomposition when neither the scope nor the index changed
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Throws if the index is outside the list; BidsLazyColumnContent uses this same list's
            // size as the item count.
            val order = items[index]
            composer.startReplaceableGroup(-1118607087)
            MilarexBidsAsksItem(
                order,
                true,
                symbolItem,
                clickOnPrice
            )
            composer.endReplaceableGroup()
        }
    }

}
