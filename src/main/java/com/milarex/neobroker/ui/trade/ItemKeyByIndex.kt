/*
 * Turns a per-order key function into an index-based key lookup over the given order list.
 */
package com.milarex.neobroker.ui.trade

import com.qualavia.market.model.MilarexMarketOrder

class ItemKeyByIndex(
    private val key: (MilarexMarketOrder) -> Any,
    private val items: List<MilarexMarketOrder>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
