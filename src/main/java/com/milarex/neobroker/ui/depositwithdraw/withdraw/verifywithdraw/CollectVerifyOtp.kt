/*
 * Sends the entered code with its challenge for verification and feeds each emitted result to a
 * collector tagged 1, apart from request results.
 */
package com.milarex.neobroker.ui.depositwithdraw.withdraw.verifywithdraw

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun WithdrawVerifyViewModel.verifyOTP(
    otp: String,
    challenge: String
) {
    viewModelScope.launch {
        val flow = userRepository.importantLoginVerify(code = otp, challenge = challenge)

        // 1 marks results of the OTP verification
        flow.collect(VerifyWithdrawStateCollector(this@verifyOTP, this, 1))
    }
}
