/*
 * Hides the result dialog by setting its visibility flag to false, and does nothing else.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState
import callback.ActionCallback

class DismissStateCallback(
    private val isShowStateDialog: MutableState<Boolean>
) : ActionCallback {

    override fun invoke() {
        isShowStateDialog.value = false
    }

}
