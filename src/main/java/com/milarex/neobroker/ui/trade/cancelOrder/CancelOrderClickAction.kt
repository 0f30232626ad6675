/*
 * Starts an order cancellation when invoked. It collects the repository's cancelOrder flow for the
 * dialog's itemId in the view model's scope, handing each emission to a CancelOrderFlowCollector.
 */
package com.milarex.neobroker.ui.trade.cancelOrder

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CancelOrderClickAction(
    private val cancelOrderDialogData: CancelOrderDialogData?,
    private val viewModel: CancelOrderViewModel,
) : Function0<Unit> {
    override operator fun invoke() {
        // With null dialog data the click does nothing, and no coroutine is launched.
        cancelOrderDialogData?.let { data ->
            viewModel.viewModelScope.launch {
                viewModel.orderRepository
                    .cancelOrder(data.itemId)
                    .collect(CancelOrderFlowCollector(viewModel, data.itemId))
            }
        }

    }
}
