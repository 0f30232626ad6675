/*
 * Action that sends the current OTP code and stored challenge to the view model's verify call,
 * reading both states when invoked.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.MutableState
import callback.ActionCallback

private class VerifyKycOtpAction(
    private val viewModel: KycViewModel,
    private val otpCode: MutableState<String>,
    private val currentChallenge: MutableState<String?>
) : ActionCallback {
    override fun invoke() {
        val code = otpCode.value
        // Throws if no challenge is stored, for example after a loading request cleared it.
        val challenge = currentChallenge.value!!
        viewModel.kycSejamVerifyOtp(code, challenge)
    }
}
