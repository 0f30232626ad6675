/*
 * Receives the verification result. It closes the verification sheet, records whether verification
 * succeeded, and opens the result dialog that reads that flag.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState

class VerifyResultListener(
    private val isShowVerifyDialog: MutableState<Boolean>,
    private val isSucceedState: MutableState<Boolean>,
    private val isShowStateDialog: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(succeeded: Boolean) {
        isShowVerifyDialog.value = false
        isSucceedState.value = succeeded
        isShowStateDialog.value = true
    }

}
