/*
 * Closes the cancel-order dialog by setting its shared visibility flag to false when invoked.
 */
package com.milarex.neobroker.ui.history.buysell

import androidx.compose.runtime.MutableState

internal class BuySellHistoryDismissCancelOrder(private val isShowCancelOrderDialog: MutableState<Boolean?>) : Function0<Unit> {
    override fun invoke() {
        isShowCancelOrderDialog.value = false
    }

}
