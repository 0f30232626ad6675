package com.milarex.neobroker.ui.home

import com.qualavia.exchange.model.SymbolsItem

// Orders items by price change percent, highest first
class PriceChangeComparator : Comparator<SymbolsItem> {
    /**
     * Arguments are swapped for descending order, so 5.0 sorts before 2.0. Both percents must be
     * non-null.
     */
    override fun compare(item: SymbolsItem, other: SymbolsItem): Int = compareValues(
        other.rollingPrice?.priceChangePercent!!,
        item.rollingPrice?.priceChangePercent!!
    )
}
