/*
 * Shows the KYC dialog by setting its shared visibility flag to true; CloseKycDialogCallback
 * reverses this.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.MutableState
import functions.ActionCallback

class OpenKycDialogCallback(private val isShowKycDialog: MutableState<Boolean>) : ActionCallback {
    override fun invoke() {
        isShowKycDialog.value = true
    }
}
