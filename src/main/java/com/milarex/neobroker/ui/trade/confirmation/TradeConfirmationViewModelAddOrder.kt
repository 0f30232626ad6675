package com.milarex.neobroker.ui.trade.confirmation

import com.qualavia.order.model.OperationType
import com.qualavia.order.model.OrderType
import com.qualavia.order.repository.OrderRepositoryFlows.Companion.addOrder

/** Submits a new order; updates resultFlow with the result. */
@Suppress("LongParameterList")
internal suspend fun TradeConfirmationViewModel.submitOrder(
    orderType: OrderType,
    coinSymbol: String,
    operationType: OperationType,
    amount: Double,
    price: Double?,
    stopPrice: Double?,
    ocoPrice: Double?,
    totalAmount: Double?,
) = orderRepository
    .addOrder(
    orderType = orderType,
    symbol = coinSymbol,
    operationType = operationType,
    amount = amount,
    price = price,
    stopPrice = stopPrice,
    ocoPrice = ocoPrice,
    totalAmount = totalAmount,
    ).collect(ConfirmationFlowCollector(this, 0))
