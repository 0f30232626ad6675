package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.h0_2

internal class DismissReceiptAction(
    private val isShowSubscribeReceiptDialog: h0_2<Boolean>,
    private val savingUIEvent: (SavingMainAction) -> Unit
) : () -> Unit {
    /**
     * Closes the receipt sheet, then requests the "ongoing" list again with false.
     */
    override fun invoke() {
        isShowSubscribeReceiptDialog.setValue(false)
        savingUIEvent.invoke(GetSavingList(false, "ongoing"))
    }
}
