/*
 * Handles confirmation in the subscribe sheet. It always closes that sheet, and it opens the
 * receipt sheet only when showReceipt is true, so false leaves both closed.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.MutableState

internal class SubscribeReceiptHandler(
    private val isShowSubscribeDialog: MutableState<Boolean>,
    private val isShowSubscribeReceiptDialog: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(showReceipt: Boolean) {
        isShowSubscribeDialog.value = false
        isShowSubscribeReceiptDialog.value = showReceipt
    }
}
