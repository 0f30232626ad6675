package com.milarex.neobroker.ui.depositwithdraw.withdraw.verifywithdraw

import androidx.compose.runtime.MutableState
import com.qualavia.auth.model.ImportantLoginResponse

/**
 * Reads both states at click time. A request response carrying the challenge must already be
 * stored.
 */
fun verifyOtpClickAction(
    viewModel: WithdrawVerifyViewModel,
    otpCode: MutableState<String>,
    requestOtpResponse: MutableState<ImportantLoginResponse?>
) = {
    viewModel.verifyOTP(
        otp = otpCode.value,
        challenge = requestOtpResponse.value!!.challenge
    )
}
