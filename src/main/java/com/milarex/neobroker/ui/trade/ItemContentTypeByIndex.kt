/*
 * Turns a per-order content-type function into the index-based form a lazy list asks for, reading
 * the order at that index.
 */
package com.milarex.neobroker.ui.trade

import com.qualavia.market.model.MilarexMarketOrder

class ItemContentTypeByIndex(
    private val contentType: (MilarexMarketOrder) -> Any?,
    private val items: List<MilarexMarketOrder>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
