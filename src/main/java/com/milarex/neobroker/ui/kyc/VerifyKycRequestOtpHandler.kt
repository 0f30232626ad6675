/*
 * Applies the OTP-request outcome to shared UI state: the challenge is cleared while loading, set
 * from the response on success, and an error's text goes to the toast state.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.MutableState
import com.qualavia.kyc.model.SejamRequestOtpResponse
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

fun handleRequestOtpState(
    requestOtpState: Outcome,
    currentChallenge: MutableState<String?>,
    toastMessage: MutableState<String?>
) {
    when (requestOtpState) {
        is OutcomeLoading -> {
            // While this is null, running the verify action fails on its non-null assertion.
            currentChallenge.value = null
        }

        is OutcomeSuccess -> {
            // Unchecked cast: success data must be a SejamRequestOtpResponse or this throws
            // ClassCastException.
            val result = requestOtpState.data as SejamRequestOtpResponse
            currentChallenge.value = result.challenge
        }

        is OutcomeError -> {
            val error = requestOtpState.exception
            toastMessage.value = error
        }

        else -> {}
    }
}
