package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState
import action.ActionCallback
import com.qualavia.auth.model.ImportantLoginResponse

/**
 * Both states are read at call time. requestOtpResponse must be non-null then, or the !! throws.
 */
internal fun verifyOtpAction(
    viewModel: SubscribeCollateralViewModel,
    otpCode: MutableState<String>,
    requestOtpResponse: MutableState<ImportantLoginResponse?>,
): ActionCallback = {
    viewModel.verifyOTP(otpCode.value, requestOtpResponse.value!!.challenge)
}
