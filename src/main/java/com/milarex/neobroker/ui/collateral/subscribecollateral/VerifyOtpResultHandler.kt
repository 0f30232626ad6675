/*
 * On a successful OTP verification, calls collateralOtp with the template's collateralId and the
 * returned session's accessToken. A success without a session does nothing, an error goes to
 * toastMessage, and other states are ignored. A success payload that is not an
 * ImportantLoginResponse throws ClassCastException at the cast.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeSuccess
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.collateral.model.CollateralTemplateResponse

internal fun handleVerifyOtpResult(
    verifyOtpState: Outcome<*>,
    viewModel: SubscribeCollateralViewModel,
    collateralTemplateResponse: CollateralTemplateResponse,
    toastMessage: MutableState<Any?>,
) {
    when (verifyOtpState) {
        is OutcomeSuccess -> {
            (verifyOtpState.data as ImportantLoginResponse).session?.let { session ->
                viewModel.collateralOtp(
                    collateralTemplateResponse.collateralId,
                    session.accessToken,
                )
            }
        }
        is OutcomeError -> toastMessage.value = verifyOtpState.exception
        else -> Unit
    }
}
