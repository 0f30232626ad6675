/*
 * Hides the confirm-information dialog by setting its shared visibility flag to false each time
 * the callback runs.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.MutableState
import functions.ActionCallback

class CloseConfirmInformationCallback(private val isShowConfirmInformationDialog: MutableState<Boolean>) : ActionCallback {
    override fun invoke() {
        isShowConfirmInformationDialog.value = false
    }
}
