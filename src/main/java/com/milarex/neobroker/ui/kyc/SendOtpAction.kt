package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.MutableState
import chart.isValidNationalCode

/** Requests a Sejam OTP once the entered national code is valid. */
internal class SendOtpAction(
    private val viewModel: KycViewModel,
    private val nationalCode: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Invalid input is dropped silently, with no request sent and no message shown.
        if (nationalCode.value.isValidNationalCode()) {
            val code = nationalCode.value
            viewModel.kycSejamRequestOtp(code)
        }
    }
}
