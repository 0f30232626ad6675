/*
 * Turns stream emissions into the open-orders screen state held on OpenOrdersViewModel. With flag
 * 0 it takes a pair of order-history and exchange-overview results, stores the overview, attaches
 * symbol info to each order and publishes a sorted list or a loading, idle or error state. With
 * any other flag it takes single OrderHistory socket events and merges them into an already
 * published success list, replacing uiState with a new list each time. So socket events only take
 * effect after the flag-0 load has produced OutcomeSuccess.
 */
package com.milarex.neobroker.ui.trade.openOrders

import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Error
import app.state.Loading
import app.state.Success
import com.qualavia.exchange.model.ExchangeOverview
import com.qualavia.order.model.OperationType
import com.qualavia.order.model.OrderHistory
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each instance is bound to one view model and one mode, and flag decides how every emitted value
 * is read.
 */
class OpenOrdersCollector(
    private val parent: OpenOrdersViewModel,
    private val flag: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (flag) {
            0 -> {
                // A flag-0 value that is not a Pair throws ClassCastException here.
                value as Pair<*, *>
                when {
                    value.first is Success<*> && value.second is Success<*> -> {
                        // Stored on the view model so that SymbolInfoMapper can later match socket
                        // orders to symbols.
                        parent.exchangeOverview = (value.second as Success<ExchangeOverview>).data
                        val data = (value.first as Success<List<OrderHistory>>).data
                        val symbols = parent.exchangeOverview?.symbols
                        if (data != null && symbols != null) {
                            for (item in data) {
                                // find takes the first symbol with the same name, and an order
                                // with no match gets null.
                                item.symbolInfo = symbols.find { s -> s.symbol == item.symbol }
                            }
                        }
                        // A null or empty list gives OutcomeIdle rather than an empty success.
                        parent.uiState = if (data?.isEmpty() != false) {
                            OutcomeIdle
                        } else {
                            OutcomeSuccess(
                                org.slf4j.helpers.f.e0(data.sortedWith(OrderHistoryCreatedAtSorter()))
                            )
                        }
                    }
                    // Loading wins over errors, so a failed history paired with a loading overview
                    // still shows OutcomeLoading.
                    value.first is Loading || value.second is Loading -> parent.uiState = OutcomeLoading
                    // When both results failed, the history error is the one reported.
                    value.first is Error<*> -> parent.uiState = OutcomeError(
                        (value.first as Error<*>).exception,
                        (value.first as Error<*>).errorCode
                    )
                    value.second is Error<*> -> parent.uiState = OutcomeError(
                        (value.second as Error<*>).exception,
                        (value.second as Error<*>).errorCode
                    )
                    else -> parent.uiState = OutcomeLoading
                }

            }
            else -> {
                // Type 0 is applied only after a successful list exists. Type 1 is an update, and
                // type 3 is an order that gets appended; both leave a list that is still loading,
                // empty or failed as it is.
                when ((value as OrderHistory).type) {
                    0 -> {
                        if (parent.uiState is OutcomeSuccess<*>) {
                            parent.updateOrderHistory(value)
                        }
                    }

                    1 -> {
                        if (value.status == 3) {
                            parent.updateOrderHistory(value)
                        } else {
                            val currentData =
                                (parent.uiState as? OutcomeSuccess<List<OrderHistory>>)?.data
                            // Updates with a status other than 3 are dropped unless a non-empty
                            // success list is shown.
                            if (!currentData.isNullOrEmpty()) {
                                val list = ArrayList(currentData)
                                // merge the update into the matching open order
                                val existingIndex = list.find { it.id == value.id }
                                existingIndex?.let {
                                    // Fills accumulate, e.g. 2.0 already executed plus an update
                                    // of 1.5 gives 3.5.
                                    it.executedQty = value.executedQty + it.executedQty
                                    it.updatedAt = value.updatedAt
                                }
                                // With no match both values fall back to 0.0, so the equal branch
                                // runs, removes nothing and only re-sorts the list.
                                val executed = (existingIndex?.executedQty ?: 0.0)
                                val amount = (existingIndex?.amount ?: 0.0)
                                // For example, with amount 5.0 and executed 7.0 the side flips and
                                // executedQty becomes 2.0, the part past the amount.
                                if (executed > amount) {
                                    existingIndex?.side =
                                        if (existingIndex?.side == OperationType.BUY)
                                            OperationType.SELL
                                        else
                                            OperationType.BUY

                                    existingIndex?.let {
                                        it.executedQty = it.executedQty - it.amount
                                    }

                                    parent.uiState = OutcomeSuccess(
                                        org.slf4j.helpers.f.e0(list.sortedWith(OrderCreatedAtSorter()))
                                    )
                                } else if (executed == amount) {
                                    // An order filled exactly to its amount leaves the list.
                                    existingIndex?.let { list.remove(it) }
                                    parent.uiState = OutcomeSuccess(
                                        org.slf4j.helpers.f.e0(list.sortedWith(OrderTimestampSorter()))
                                    )
                                } else {
                                    parent.uiState = OutcomeSuccess(
                                        org.slf4j.helpers.f.e0(list.sortedWith(OrderRecencySorter()))
                                    )
                                }
                            }
                        }
                    }

                    3 -> {
                        // This return leaves emit, so an order that arrives before a success list
                        // exists is discarded.
                        val currentData = (parent.uiState as? OutcomeSuccess<List<OrderHistory>>)?.data ?: return
                        val list = ArrayList(currentData)
                        list.add(value)
                        parent.uiState = OutcomeSuccess(
                            org.slf4j.helpers.f.e0(list.sortedWith(OpenOrdersCreatedAtSorter()))
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}
