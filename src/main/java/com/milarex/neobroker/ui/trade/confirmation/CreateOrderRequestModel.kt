package com.milarex.neobroker.ui.trade.confirmation

import com.qualavia.order.model.OperationType
import com.qualavia.order.model.OrderType

/**
 * The order the confirm button sends: its toString is the text signed, its Gson JSON the body sent.
 */
data class CreateOrderRequestModel(
    val symbol: String,
    val operationType: OperationType,
    val orderType: OrderType,
    val quantity: Double?,
    val price: Double?
)
