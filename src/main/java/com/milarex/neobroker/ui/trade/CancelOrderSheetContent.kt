/*
 * Renders the cancel-order dialog inside a sheet column, passing it the currently selected order
 * data and a dismiss callback. Dismissing hides the dialog through the shared visibility flag and
 * then asks the caller to refresh the open orders.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarex.neobroker.ui.trade.cancelOrder.CancelOrderDialogData
import com.milarex.neobroker.ui.trade.cancelOrder.CancelOrderDialogScreen

class CancelOrderSheetContent(
    private val onRefreshOpenOrders: () -> Unit,
    private val currentOrderItemIdState: MutableState<CancelOrderDialogData>,
    private val isShowCancelOrderDialogState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(column: ColumnScope) {
        // Reading the state here makes this composable recompose whenever a different order is
        // selected.
        val orderItemData = currentOrderItemIdState.value
        // Close the dialog, then reload the open orders
        val cancelOrderDismissAction: () -> Unit = remember {
            {
                isShowCancelOrderDialogState.value = false
                onRefreshOpenOrders.invoke()
            }
        }
        CancelOrderDialogScreen(
            orderItemData,
            cancelOrderDismissAction
        )
    }
}
