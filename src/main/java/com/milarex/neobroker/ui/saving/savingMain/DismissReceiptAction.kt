/*
 * Hides the receipt sheet by clearing its flag, then sends GetSavingItems(false, "ongoing") so the
 * saving items are requested again.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.MutableState

internal class DismissReceiptAction(
    private val isShowSubscribeReceiptDialog: MutableState<Boolean>,
    private val savingUIEvent: (SavingMainAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        isShowSubscribeReceiptDialog.value = false
        savingUIEvent.invoke(GetSavingItems(false, "ongoing"))
    }
}
