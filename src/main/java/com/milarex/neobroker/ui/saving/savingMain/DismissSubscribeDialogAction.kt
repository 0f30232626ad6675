package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.h0_2

/**
 * Hides the subscribe sheet. Its item and asset stay set.
 */
internal class DismissSubscribeDialogAction(
    private val isShowSubscribeDialog: h0_2<Boolean>
) : () -> Unit {
    override fun invoke() {
        isShowSubscribeDialog.setValue(false)
    }
}
