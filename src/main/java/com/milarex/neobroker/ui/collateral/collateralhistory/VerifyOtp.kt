/*
 * Verifies an OTP code against a challenge through the user repository, and sends each result it
 * emits to CollateralStateCollector on branch 2.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * A null otp is passed on as is.
 */
fun CollateralHistoryViewModel.verifyOTP(otp: String?, challenge: String) {
    // Each call launches its own separate collection.
    viewModelScope.launch {
        userRepository
            .importantLoginVerify(
                code = otp,
                challenge = challenge
            ).collect(
                CollateralStateCollector(viewModel = this@verifyOTP, scope = this, branch = 2)
            )
    }
}
