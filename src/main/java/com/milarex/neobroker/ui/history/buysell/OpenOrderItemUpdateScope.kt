/*
 * Keeps the order, expansion flag, cancel callback and flag values of the last OpenOrderItem call
 * so that call can be replayed with a new composer.
 */
package com.milarex.neobroker.ui.history.buysell

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.qualavia.order.model.OrderHistory
import com.milarex.neobroker.ui.trade.cancelOrder.CancelOrderDialogData

// Restarts OpenOrderItem when its recompose scope is invalidated
internal class OpenOrderItemUpdateScope(private val item: OrderHistory, private val isExpanded: Boolean, private val onCancelOrderClicked: Function1<CancelOrderDialogData, Unit>, private val changed: Int, private val default: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // The changed flags get their lowest bit set before the replay, forcing recomposition; the
        // incoming Int is ignored.
        OpenOrderItem(item, isExpanded, onCancelOrderClicked, composer, updateChangedFlags(changed or 1), default)
    }
}
