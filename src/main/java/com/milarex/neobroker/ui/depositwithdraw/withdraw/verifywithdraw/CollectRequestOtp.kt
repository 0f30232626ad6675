package com.milarex.neobroker.ui.depositwithdraw.withdraw.verifywithdraw

import androidx.lifecycle.viewModelScope
import com.qualavia.auth.model.SectionType
import com.qualavia.auth.model.StepType
import kotlinx.coroutines.launch

/**
 * Each call launches a separate collection in viewModelScope, which ends when the view model is
 * cleared.
 */
fun WithdrawVerifyViewModel.requestOTP() {
    viewModelScope.launch {
        // The protected section's challenge, whose MOBILE_VERIFY step sends the code (an ImportantLoginResponse).
        val flow = userRepository.importantLogin(
            SectionType.REQUEST_WITHDRAW_PAYMENT, null,
            StepType.MOBILE_VERIFY.toString(), null, null
        )
        // 0 marks results of the OTP request
        flow.collect(VerifyWithdrawStateCollector(this@requestOTP, this, 0))
    }
}
