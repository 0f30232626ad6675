/*
 * Turns order submission into a no-argument callback: calling it unwraps quantity and price, then
 * launches submitOrder on the view model with stop, OCO and total left null.
 */
package com.milarex.neobroker.ui.trade.confirmation

import androidx.lifecycle.viewModelScope
import com.qualavia.order.model.OperationType
import com.qualavia.order.model.OrderType
import kotlinx.coroutines.launch

internal class AddOrderAction(
    private val viewModel: TradeConfirmationViewModel,
    private val orderType: OrderType,
    private val symbol: String,
    private val operationType: OperationType,
    private val quantity: Double?,
    private val price: Double?,
) : () -> Unit {
    override fun invoke() {
        // Quantity and price must both be set before invoke, because a null in either throws here,
        // before any coroutine is launched.
        val amount = quantity!!
        val orderPrice = price!!
        // The launch call returns at once, and the job is cancelled along with viewModelScope.
        viewModel.viewModelScope.launch {
            viewModel
                .submitOrder(
                    orderType = orderType,
                    coinSymbol = symbol,
                    operationType = operationType,
                    amount = amount,
                    price = orderPrice,
                    stopPrice = null,
                    ocoPrice = null,
                    totalAmount = null,
                )
        }
    }
}
