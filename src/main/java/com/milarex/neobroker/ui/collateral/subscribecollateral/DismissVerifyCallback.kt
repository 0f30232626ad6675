/*
 * Hides the verification dialog by setting its flag to false, and changes nothing else.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState
import callback.ActionCallback

class DismissVerifyCallback(
    private val isShowVerifyDialog: MutableState<Boolean>
) : ActionCallback {

    override fun invoke() {
        isShowVerifyDialog.value = false
    }

}
