/*
 * Refresh callback that sends two intents in order: first a request for open-status orders, then
 * SubscribeOrders with false.
 */
package com.milarex.neobroker.ui.trade

import com.qualavia.order.model.OrderStatus
import com.milarex.neobroker.ui.trade.openOrders.GetOpenOrders
import com.milarex.neobroker.ui.trade.openOrders.OrderIntent
import com.milarex.neobroker.ui.trade.openOrders.SubscribeOrders

class OnRefreshOpenOrdersAction(
    private val ordersUIEvent: (OrderIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        ordersUIEvent(GetOpenOrders(OrderStatus.STATUS_OPEN_ORDERS))
        ordersUIEvent(SubscribeOrders(false))
    }
}
