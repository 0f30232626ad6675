/*
 * Fetch intent with a required order status; OpenOrdersViewModel.onEvent fills null timestamps
 * with default window values.
 */
package com.milarex.neobroker.ui.trade.openOrders

import com.qualavia.order.model.OrderStatus

data class GetOpenOrders(
    val orderStatus: OrderStatus,
    val fromtimestampTimestamp: String? = null,
    val totimestampTimestamp: String? = null,
    val baseAsset: String? = null
) : OrderIntent()
