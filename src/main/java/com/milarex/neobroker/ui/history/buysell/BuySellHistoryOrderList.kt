/*
 * Fills a lazy list with one OpenOrderItem row per order in the current history, and wires each
 * row's cancel action to open the cancel-order dialog through two shared states.
 */
package com.milarex.neobroker.ui.history.buysell

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import collections.ItemList
import com.qualavia.order.model.OrderHistory
import com.milarex.neobroker.ui.trade.cancelOrder.CancelOrderDialogData

internal class BuySellHistoryOrderList(private val orderHistoryList: MutableState<ItemList<OrderHistory>>, private val currentOrderItemId: MutableState<CancelOrderDialogData?>, private val isShowCancelOrderDialog: MutableState<Boolean?>) : Function1<LazyListScope, Unit> {
    override fun invoke(
        lazyList: LazyListScope
    ) {
        // The state is read once, so the item count and every per-index lookup below use the same
        // list.
        val itemsSnapshot = orderHistoryList.value
        // No content type is assigned to the items
        val contentType: (OrderHistory) -> Any? = { null }
        // With key set to null, rows are identified only by their position.
        lazyList.items(
            itemsSnapshot.size,
            key = null,
            contentType = { index: Int -> contentType(itemsSnapshot[index]) }) { index ->
            val item = itemsSnapshot[index]
            OpenOrderItem(
                item,
                false,
                remember {
                    { it: CancelOrderDialogData ->
                        currentOrderItemId.value = it
                        // The order data is stored before the flag turns true, so anything reading
                        // the flag finds the matching data already set.
                        isShowCancelOrderDialog.value = true
                    }
                }
            )
        }
    }
}
