/*
 * Closes the verification dialog by writing false into the shared state that controls whether it
 * is shown.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.MutableState
import functions.ActionCallback

class CloseVerificationCallback(private val isShowVerificationDialog: MutableState<Boolean>) : ActionCallback {
    override fun invoke() {
        isShowVerificationDialog.value = false
    }
}
