/*
 * Maps the outcome of the Sejam info-approval call to UI effects: success runs the confirm
 * callback, an error posts its exception text to the toast state, and loading does nothing.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.MutableState
import callback.ActionCallback
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

fun handleSejamApproveInfo(
    sejamApproveInfoState: Outcome,
    onConfirm: ActionCallback,
    toastMessage: MutableState<String?>
) {
    when (sejamApproveInfoState) {
        is OutcomeLoading -> {
        }

        is OutcomeSuccess -> {
            onConfirm.invoke()
        }

        is OutcomeError -> {
            // Overwrites any earlier toast text with this error.
            toastMessage.value = sejamApproveInfoState.exception
        }

        else -> {}
    }
}
