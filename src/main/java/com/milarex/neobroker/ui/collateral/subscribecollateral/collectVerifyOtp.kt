package com.milarex.neobroker.ui.collateral.subscribecollateral

import kotlinx.coroutines.CoroutineScope
import result.ResultState

/**
 * Extension for SubscribeCollateralViewModel
 */
internal suspend fun SubscribeCollateralViewModel.collectVerifyOtp(
    scope: CoroutineScope, otp: String, challenge: String
) {
    // Passes otp, then challenge, to importantLoginVerify. Each emission overwrites state tagged
    // ActionType.VERIFY_OTP, and the call suspends until the flow completes.
    this.userRepository.importantLoginVerify(otp, challenge)
        .collect(CollateralStateCollector(this, scope) { result ->
            updateState { oldState ->
                when (result) {
                    is ResultState.Failure -> {
                        oldState.copy(
                            errorMessage = result.message,
                            otpCompleted = false,
                            isLoading = false,
                            actionType = ActionType.VERIFY_OTP
                        )
                    }

                    // Loading keeps errorMessage from any earlier failure. Only Failure writes it,
                    // and Success does not clear it.
                    ResultState.Loading -> {
                        oldState.copy(isLoading = true, actionType = ActionType.VERIFY_OTP)
                    }

                    is ResultState.Success -> {
                        // otpCompleted stays true only until a later Failure from any of these
                        // collectors resets it.
                        oldState.copy(
                            otpCompleted = true,
                            otpVerify = result.data,
                            isLoading = false,
                            actionType = ActionType.VERIFY_OTP
                        )
                    }
                }
            }

        })
}
