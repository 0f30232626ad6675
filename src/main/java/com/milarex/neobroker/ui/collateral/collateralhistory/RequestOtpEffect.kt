/*
 * Maps the OTP request outcome onto screen state: loading clears the stored response, success
 * stores it, and an error writes its exception text to toastMessage.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.runtime.MutableState
import com.qualavia.auth.model.ImportantLoginResponse
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeEmpty
import app.state.OutcomeSuccess

private fun requestOtpEffect(
    requestOtpState: Outcome<ImportantLoginResponse>,
    viewModel: CollateralHistoryViewModel,
    requestOtpResponse: MutableState<ImportantLoginResponse?>,
    toastMessage: MutableState<String?>
) {

    when (requestOtpState) {
        is OutcomeLoading -> {
            // While this is null, VerifyOtpAction does nothing, so a tap cannot use the challenge
            // from an earlier request.
            requestOtpResponse.value = null
        }

        is OutcomeSuccess -> {
            requestOtpResponse.value = requestOtpState.data
        }

        is OutcomeError -> {
            toastMessage.value = requestOtpState.exception
        }

        is OutcomeEmpty -> {
            // An empty outcome starts a request at once, so the OTP is requested without any tap.
            viewModel.requestOTP()
        }

        else -> {}
    }
}
