/*
 * Attaches symbol info to type-3 socket orders, then forwards every event to the wrapped
 * collector.
 */
package com.milarex.neobroker.ui.trade.openOrders

import com.qualavia.order.model.OrderHistory
import kotlinx.coroutines.flow.FlowCollector

class SymbolInfoMapper(
    private val upstream: FlowCollector<Any?>,
    private val parent: OpenOrdersViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        value as OrderHistory
        // The order is left unchanged until an overview is loaded, and findLast picks the last
        // matching symbol.
        if (value.type == 3) {
            parent.exchangeOverview?.let { o ->
                value.symbolInfo = o.symbols?.findLast { it.symbol == value.symbol }
            }
        }
        upstream.emit(value)
    }

}
