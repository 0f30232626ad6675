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
        val flow = userRepository.getLoginFlow(
            SectionType.REQUEST_WITHDRAW_PAYMENT,
            StepType.MOBILE_VERIFY.toString()
        )
        // 0 marks results of the OTP request
        flow.collect(VerifyWithdrawStateCollector(this@requestOTP, this, 0))
    }
}
