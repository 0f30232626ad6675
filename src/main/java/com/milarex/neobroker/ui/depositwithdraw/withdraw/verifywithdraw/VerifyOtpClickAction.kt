package com.milarex.neobroker.ui.depositwithdraw.withdraw.verifywithdraw

import androidx.compose.runtime.MutableState
import com.qualavia.auth.model.ImportantLoginResponse

/**
 * Reads both states at click time. Without a stored request response carrying the challenge, the
 * click does nothing.
 */
fun verifyOtpClickAction(
    viewModel: WithdrawVerifyViewModel,
    otpCode: MutableState<String>,
    requestOtpResponse: MutableState<ImportantLoginResponse?>
) = {
    requestOtpResponse.value?.let {
        viewModel.verifyOTP(
            otp = otpCode.value,
            challenge = it.challenge
        )
    }
}
