/*
 * Maps each state of the OTP request onto screen state: success stores the response whose
 * challenge verification later needs, an error shows a toast, and an empty state starts a fresh
 * request.
 */
package com.milarex.neobroker.ui.depositwithdraw.withdraw.verifywithdraw

import androidx.compose.runtime.MutableState
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import com.qualavia.auth.model.ImportantLoginResponse

fun handleRequestOtpState(
    requestOtpState: Outcome,
    viewModel: WithdrawVerifyViewModel,
    requestOtpResponse: MutableState<ImportantLoginResponse?>,
    toastMessage: MutableState<String?>
) {
    when (requestOtpState) {
        is OutcomeSuccess -> {
            requestOtpResponse.value = requestOtpState.data as ImportantLoginResponse
        }
        is OutcomeError -> {
            toastMessage.value = requestOtpState.exception
        }
        is OutcomeIdle -> Unit
        is OutcomeLoading -> {
            // Clearing the stored response while loading makes a verify click do nothing until the
            // new challenge arrives.
            requestOtpResponse.value = null
        }
        is OutcomeEmpty -> {
            viewModel.requestOTP()
        }
    }
}
