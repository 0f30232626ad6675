/*
 * Callable object that hides the KYC-check dialog by clearing its shared visibility flag.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.MutableState

class CheckKycDismissAction(private val isShowCheckKycDialogState: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        isShowCheckKycDialogState.value  = false
    }

}
