package com.milarex.neobroker.navigation.main

import com.milarex.neobroker.ui.trade.openOrders.OpenOrdersViewModel
import com.milarex.neobroker.ui.trade.openOrders.OrdersUIEvent

/**
 * Passes each order UI event straight to OpenOrdersViewModel.onEvent.
 */
internal class OrderIntentHandler(private val viewModel: OpenOrdersViewModel) :
    (OrdersUIEvent) -> Unit {
    override fun invoke(p1: OrdersUIEvent) {
        viewModel.onEvent(p1)
    }
}
