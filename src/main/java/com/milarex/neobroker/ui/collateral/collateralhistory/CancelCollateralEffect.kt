/*
 * Reacts to the cancel outcome: success hands its data to onVerified, an error writes its
 * exception text to toastMessage, and every other state does nothing.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.runtime.MutableState
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeSuccess

private fun cancelCollateralEffect(
    cancelCollateralState: Outcome<Any>,
    onVerified: (Any) -> Unit,
    toastMessage: MutableState<String?>
) {

    when (cancelCollateralState) {
        is OutcomeSuccess -> {
            onVerified(cancelCollateralState.data)
        }

        is OutcomeError -> {
            toastMessage.value = cancelCollateralState.exception
        }

        else -> {}
    }
}
