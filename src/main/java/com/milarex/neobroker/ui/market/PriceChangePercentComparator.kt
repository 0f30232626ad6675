/*
 * Sorts symbols by price change percent, largest first.
 */
package com.milarex.neobroker.ui.market

import com.qualavia.exchange.model.SymbolsItem

class PriceChangePercentComparator : Comparator<SymbolsItem> {
    /**
     * Arguments are swapped, so 5.0 sorts before -2.0.
     */
    override fun compare(o1: SymbolsItem, o2: SymbolsItem): Int {
        return compareValues(
            o2.rollingPrice?.priceChangePercent!!, o1.rollingPrice?.priceChangePercent!!
        )
    }
}
