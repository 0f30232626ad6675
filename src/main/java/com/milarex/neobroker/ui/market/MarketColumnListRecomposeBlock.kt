/*
 * Calls MarketColoumnListKt.MarketColumnList again with the captured list, callback and changed
 * value, after setting bit 0 of changed and passing it through u_2.O; flags is ignored.
 */
package com.milarex.neobroker.ui.market

import androidx.compose.runtime.j_2
import androidx.compose.runtime.u_2
import com.qualavia.exchange.model.SymbolsItem
import kotlin.jvm.internal.Lambda

internal class MarketColumnListRecompose(
    private val list: List<SymbolsItem>,
    private val onNavigateToSymbolDetail: (SymbolsItem) -> Unit,
    private val changed: Int,
) : Lambda<Unit>(2), (j_2, Int) -> Unit {

    override fun invoke(composer: j_2, flags: Int) {
        MarketColoumnListKt.MarketColumnList(list, onNavigateToSymbolDetail, composer, u_2.O(changed or 1))
    }
}
