/*
 * Hides the subscribe bottom sheet by setting its flag to false, without sending any event or
 * reload.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.MutableState

internal class DismissSubscribeDialogAction(
    private val isShowSubscribeDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isShowSubscribeDialog.value = false
    }
}
