/*
 * Closes the KYC dialog by writing false into the shared visibility flag that
 * OpenKycDialogCallback sets to true.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.MutableState
import functions.ActionCallback

class CloseKycDialogCallback(private val isShowKycDialog: MutableState<Boolean>) : ActionCallback {
    override fun invoke() {
        isShowKycDialog.value = false
    }
}
