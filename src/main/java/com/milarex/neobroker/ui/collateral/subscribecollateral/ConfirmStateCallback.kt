/*
 * Closes the result dialog and then tells the caller, through isCollateralAdded, that collateral
 * was added. The value passed is always true, whatever the outcome was.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState
import callback.ActionCallback

class ConfirmStateCallback(
    private val isShowStateDialog: MutableState<Boolean>,
    private val isCollateralAdded: (Boolean) -> Unit
) : ActionCallback {

    override fun invoke() {
        isShowStateDialog.value = false
        isCollateralAdded(true)
    }

}
