package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState
import action.ActionCallback
import com.qualavia.auth.model.ImportantLoginResponse

/**
 * Both states are read at call time. A null requestOtpResponse makes the call do nothing.
 */
internal fun verifyOtpAction(
    viewModel: SubscribeCollateralViewModel,
    otpCode: MutableState<String>,
    requestOtpResponse: MutableState<ImportantLoginResponse?>,
): ActionCallback = {
    requestOtpResponse.value?.let { viewModel.verifyOTP(otpCode.value, it.challenge) }
}
