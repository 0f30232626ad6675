/*
 * Passes each invoked SymbolsItem unchanged to the onNavigateToSymbolDetail callback.
 */
package com.milarex.neobroker.ui.market

import com.qualavia.exchange.model.SymbolsItem

class SymbolItemClickHandler(
    private val onNavigateToSymbolDetail: (item: SymbolsItem) -> Unit,
) : (SymbolsItem) -> Unit {
    override fun invoke(item: SymbolsItem) {
        onNavigateToSymbolDetail(item)
    }
}
