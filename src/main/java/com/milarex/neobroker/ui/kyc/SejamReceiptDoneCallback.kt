/*
 * Closes the receipt sheet and asks the user view model to reload the user. This lets the user
 * state, and the KYC flag that KycScreenUserEffect derives from it, be refreshed.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.MutableState
import com.milarex.neobroker.ui.splash.UserViewModel
import functions.ActionCallback

class SejamReceiptDoneCallback(
    private val userViewModel: UserViewModel,
    private val isShowSejamReceiptDialog: MutableState<Boolean>,
) : ActionCallback {
    override fun invoke() {
        isShowSejamReceiptDialog.value = false
        userViewModel.loadUser()
    }
}
