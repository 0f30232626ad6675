/*
 * Maps one Outcome of the Sejam OTP request onto screen state. Loading clears challenge, success
 * opens the verification dialog, and error shows a toast, while any other outcome changes nothing.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.MutableState
import com.qualavia.kyc.model.SejamRequestOtpResponse
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

internal fun handleRequestOtpState(
    requestOtpState: Outcome,
    isShowVerificationDialog: (String, String) -> Unit,
    challenge: MutableState<String?>,
    nationalCode: MutableState<String>,
    toastMessage: MutableState<String?>
) {
    when (requestOtpState) {
        is OutcomeLoading -> {
            challenge.value = null
        }
        is OutcomeSuccess -> {
            // Passes the national code currently held in state together with the response's
            // challenge. The data must be a SejamRequestOtpResponse, or the cast throws.
            isShowVerificationDialog.invoke(
                nationalCode.value,
                (requestOtpState.data as SejamRequestOtpResponse).challenge
            )
        }
        is OutcomeError -> {
            toastMessage.value = requestOtpState.exception
        }
        else -> {}
    }
}
