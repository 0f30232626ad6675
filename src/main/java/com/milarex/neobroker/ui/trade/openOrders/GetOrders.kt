/*
 * Like GetOpenOrders, except the order status is optional, and a null status is passed to the
 * repository as null.
 */
package com.milarex.neobroker.ui.trade.openOrders

import com.qualavia.order.model.OrderStatus

data class GetOrders(
    val orderStatus: OrderStatus? = null,
    val fromtimestampTimestamp: String? = null,
    val totimestampTimestamp: String? = null,
        val baseAsset: String? = null
) : OrderIntent()
