/*
 * Confirms the terms sheet. It hides the terms-and-conditions dialog and opens the verification
 * dialog, in that order, which moves the flow to the next step.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState
import callback.ActionCallback

class SubscribeSheetCallback(
    private val isShowTermsAndConditionDialog: MutableState<Boolean>,
    private val isShowVerifyDialog: MutableState<Boolean>
) : ActionCallback {

    override fun invoke() {
        isShowTermsAndConditionDialog.value = false
        isShowVerifyDialog.value = true
    }

}
