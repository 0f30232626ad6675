/*
 * Applies the verify-OTP outcome: success hands the response to onVerified, an error's text goes
 * to the toast state, and loading or other states do nothing.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.MutableState
import com.qualavia.kyc.model.SejamVerifyOtpResponse
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

fun handleVerifyOtpState(
    verifyOtpState: Outcome,
    onVerified: (SejamVerifyOtpResponse) -> Unit,
    toastMessage: MutableState<String?>
) {
    when (verifyOtpState) {
        is OutcomeLoading -> {
        }

        is OutcomeSuccess -> {
            // Unchecked cast: success data that is not a SejamVerifyOtpResponse throws
            // ClassCastException before onVerified runs.
            val result = verifyOtpState.data as SejamVerifyOtpResponse
            onVerified(result)
        }

        is OutcomeError -> {
            toastMessage.value = verifyOtpState.exception
        }

        else -> {}
    }
}
