package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.runtime.MutableState
import com.qualavia.auth.model.ImportantLoginResponse

private class VerifyOtpAction(
    private val viewModel: CollateralHistoryViewModel,
    private val otpCode: MutableState<String>,
    private val requestOtpResponse: MutableState<ImportantLoginResponse?>
    ) : Function0<Unit> {

    override fun invoke() {
        val otp = otpCode.value
        // Requires a finished OTP request. This does nothing if requestOtpResponse is null, for example
        // while a new request is loading.
        requestOtpResponse.value?.let { item ->
            viewModel.verifyOTP(otp, item.challenge)
        }
    }
}
