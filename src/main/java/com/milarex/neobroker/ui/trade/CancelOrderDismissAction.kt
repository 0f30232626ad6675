/*
 * Callable object that hides the cancel-order dialog by clearing its shared visibility flag.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.MutableState

class CancelOrderDismissAction(
    private val isShowCancelOrderDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isShowCancelOrderDialogState.value = false
    }
}
