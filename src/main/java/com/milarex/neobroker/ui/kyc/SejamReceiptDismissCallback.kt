/*
 * Hides the receipt sheet without reloading the user, unlike SejamReceiptDoneCallback, which also
 * refreshes the user data.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.MutableState
import functions.ActionCallback

class SejamReceiptDismissCallback(private val isShowSejamReceiptDialog: MutableState<Boolean>) : ActionCallback {
    override fun invoke() {
        isShowSejamReceiptDialog.value = false
    }
}
