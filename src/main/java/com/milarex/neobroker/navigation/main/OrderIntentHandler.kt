/*
 * Forwards each order intent from the trade screen to the open orders view model's onEvent,
 * without filtering.
 */
package com.milarex.neobroker.navigation.main

import com.milarex.neobroker.ui.trade.openOrders.OpenOrdersViewModel
import com.milarex.neobroker.ui.trade.openOrders.OrderIntent

internal class OrderIntentHandler(private val viewModel: OpenOrdersViewModel) :
    (OrderIntent) -> Unit {
    override fun invoke(p1: OrderIntent) {
        viewModel.onEvent(p1)
    }
}
