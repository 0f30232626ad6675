/*
 * Hides the terms-and-conditions dialog by setting its flag to false, and leaves other state
 * untouched.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState
import callback.ActionCallback

class DismissTermsCallback(
    private val isShowTermsAndConditionDialog: MutableState<Boolean>
) : ActionCallback {

    override fun invoke() {
        isShowTermsAndConditionDialog.value = false
    }

}
