/*
 * Builds the cancel-dialog data for one order and hands it to the cancel callback when invoked.
 */
package com.milarex.neobroker.ui.history.buysell

import com.qualavia.order.model.OperationType
import com.qualavia.order.model.OrderHistory
import com.milarex.neobroker.ui.trade.cancelOrder.CancelOrderDialogData
import com.milarex.neobroker.utils.OrderUtils

internal class OpenOrderItemCancelClick(private val item: OrderHistory, private val orderType: String, private val onCancelOrderClicked: Function1<CancelOrderDialogData, Unit>) : Function0<Unit> {
    override fun invoke() {
        // The shown total adds a fee from OrderUtils.calculateFee, always computed as a BUY on the
        // order's amount and price; symbolInfo must be non-null, or the !! throws a
        // NullPointerException.
        onCancelOrderClicked.invoke(
            CancelOrderDialogData(
                item.id,
                orderType,
                item.price,
                item.amount,
                item.totalAmount + OrderUtils.calculateFee(
                    item.symbolInfo!!,
                    OperationType.BUY,
                    item.amount,
                    item.price
                ).toDouble(),
                item.symbolInfo!!
            )
        )
    }
}
