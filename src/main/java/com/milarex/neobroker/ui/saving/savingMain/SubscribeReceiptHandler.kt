package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.h0_2

internal class SubscribeReceiptHandler(
    private val isShowSubscribeDialog: h0_2<Boolean>,
    private val isShowSubscribeReceiptDialog: h0_2<Boolean>
) : (Boolean) -> Unit {
    /**
     * Always hides the subscribe sheet. The receipt sheet opens only if showReceipt is true, and a
     * false value also closes it.
     */
    override fun invoke(showReceipt: Boolean) {
        isShowSubscribeDialog.setValue(false)
        isShowSubscribeReceiptDialog.setValue(showReceipt)
    }
}
