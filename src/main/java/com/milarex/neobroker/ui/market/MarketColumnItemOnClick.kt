/*
 * Binds a SymbolsItem to a navigation callback as a no-argument function, so each invocation
 * passes that fixed item to the callback.
 */
package com.milarex.neobroker.ui.market

import com.qualavia.exchange.model.SymbolsItem
import kotlin.jvm.internal.Lambda

internal class MarketColumnItemOnClick(
    private val onNavigateToSymbolDetail: (SymbolsItem) -> Unit,
    private val item: SymbolsItem,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        onNavigateToSymbolDetail(item)
    }
}
