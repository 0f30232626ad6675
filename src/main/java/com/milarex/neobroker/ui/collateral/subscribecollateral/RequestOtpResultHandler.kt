/*
 * Maps the OTP request outcome onto screen state. Loading clears the stored response, so
 * verifyOtpAction does nothing until a new challenge arrives. Success stores the
 * ImportantLoginResponse, and an error goes to toastMessage.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import com.qualavia.auth.model.ImportantLoginResponse

internal fun handleRequestOtpResult(
    requestOtpState: Outcome<*>,
    viewModel: SubscribeCollateralViewModel,
    requestOtpResponse: MutableState<ImportantLoginResponse?>,
    toastMessage: MutableState<Any?>,
) {
    when (requestOtpState) {
        is OutcomeLoading -> requestOtpResponse.value = null
        is OutcomeEmpty -> {
            // An empty outcome triggers requestOTP, so reaching this handler with no result yet
            // starts the request.
            viewModel.requestOTP()
        }

        is OutcomeSuccess -> requestOtpResponse.value =
            requestOtpState.data as ImportantLoginResponse
        is OutcomeError -> toastMessage.value = requestOtpState.exception
        else -> Unit
    }
}
