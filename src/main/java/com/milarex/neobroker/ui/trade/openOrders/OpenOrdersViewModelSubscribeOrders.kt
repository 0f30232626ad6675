package com.milarex.neobroker.ui.trade.openOrders

import com.qualavia.socket.repository.SocketRepositoryImp
import kotlinx.coroutines.flow.flow

suspend fun OpenOrdersViewModel.subscribeOrders() {
    val events = (socketRepository as SocketRepositoryImp).apply {
        // One call subscribes to all three private order channels, joined by commas.
        subscribe("private_data.orders,private_data.updateOrders,private_data.cancelOrders", true)
    }.events
    // Wrapping in a flow lets SymbolInfoMapper emit into the downstream collector; flag 1 treats
    // every value as a single OrderHistory.
    flow<Any?> {
        // attaches symbol info to incoming orders before they reach the collector
        events.collect(SymbolInfoMapper(this, this@subscribeOrders))
    }
        .collect(OpenOrdersCollector(this, 1))
}
