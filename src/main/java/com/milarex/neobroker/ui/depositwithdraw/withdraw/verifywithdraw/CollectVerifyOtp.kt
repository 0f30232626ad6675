package com.milarex.neobroker.ui.depositwithdraw.withdraw.verifywithdraw

import androidx.lifecycle.viewModelScope
import com.qualavia.user.repository.UserRepositoryImp
import kotlinx.coroutines.launch

fun VerifyWithdrawViewModel.verifyOTP(
    otp: String,
    challenge: String
) {
    viewModelScope.launch {
        // The cast throws ClassCastException unless userRepository is a UserRepositoryImp.
        val flow =
            (userRepository as UserRepositoryImp).importantLoginVerify(otp = otp, challenge = challenge)

        // 1 marks results of the OTP verification
        flow.collect(VerifyWithdrawCollector(this@verifyOTP, this, 1))
    }
}
