/*
 * Renders a single open order in a lazy list. It looks up items[index] and shows it through
 * BuySellHistoryScreen with the cancel control turned on, passing onCancelOrderClicked through
 * unchanged.
 */
package com.milarex.neobroker.ui.trade

import functions.IndexedLazyItemContent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import com.qualavia.order.model.OrderHistory
import com.milarex.neobroker.ui.history.buysell.BuySellHistoryScreen

import java.util.List

class OpenOrdersItemContent(
    private val items: List<OrderHistory>,
    private val onCancelOrderClicked: (OrderHistory) -> Unit
) : IndexedLazyItemContent {
    /**
     * index must lie within items; the composer and flag parameters p2 and p3 are not forwarded.
     */
    @Composable
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        p2: Composer?,
        p3: Int
    ) {
        with(item) {
            BuySellHistoryScreen(
                orderHistory = items[index],
                showCancel = true,
                onCancelOrderClicked = onCancelOrderClicked
            )
        }
    }
}
