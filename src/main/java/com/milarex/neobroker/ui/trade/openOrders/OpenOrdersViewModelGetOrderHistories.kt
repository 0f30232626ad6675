/*
 * Loads one page of filtered order history together with the exchange overview and feeds each
 * combined result to the flag-0 collector, which sets uiState.
 */
package com.milarex.neobroker.ui.trade.openOrders

import com.qualavia.exchange.repository.getExchangeOverview
import com.qualavia.order.model.OrderStatus
import com.qualavia.order.repository.getOrderHistory
import kotlinx.coroutines.flow.zip

suspend fun OpenOrdersViewModel.getOrderHistories(
    fromtimestampTimestamp: String,
    totimestampTimestamp: String,
    orderType: String,
    side: String,
    orderStatus: OrderStatus,
    baseAsset: String,
    quoteAsset: String,
    page: Int,
) {
    // zip pairs emissions one-to-one and stops when either flow ends.
    getOrderHistory(
        bcClient,
        fromtimestampTimestamp,
        totimestampTimestamp,
        orderType,
        side,
        orderStatus,
        baseAsset,
        quoteAsset,
        page
    )
        .zip(getExchangeOverview(exchangeClient)) { histories, overview ->
            histories to overview
        }.collect(OpenOrdersCollector(this, 0))
}
