package com.milarex.neobroker.ui.collateral.subscribecollateral

import kotlinx.coroutines.CoroutineScope
import result.ResultState

/**
 * Extension for SubscribeCollateralViewModel
 */
internal suspend fun SubscribeCollateralViewModel.collectCollateralOtp(
    scope: CoroutineScope, id: Long, xAccessToken: String
) {
    // Suspends until the repository flow completes. Each emission replaces the state via
    // updateState, and every branch sets actionType so observers know which request the flags
    // describe.
    collateralRepository.collateralOtp(id, xAccessToken)
        .collect(CollateralStateCollector(this, scope) { result ->
            updateState { oldState ->
                when (result) {
                    is ResultState.Failure -> {
                        // Failure resets otpCompleted but keeps any earlier
                        // subscribeCollateralRequest.
                        oldState.copy(
                            errorMessage = result.message,
                            otpCompleted = false,
                            isLoading = false,
                            actionType = ActionType.COLLATERAL_OTP
                        )
                    }

                    // Loading leaves errorMessage and data untouched, so an earlier error stays in
                    // state while the request reruns.
                    ResultState.Loading -> {
                        oldState.copy(
                            isLoading = true, actionType = ActionType.COLLATERAL_OTP
                        )
                    }

                    is ResultState.Success -> {
                        oldState.copy(
                            otpCompleted = true,
                            subscribeCollateralRequest = result.data,
                            isLoading = false,
                            actionType = ActionType.COLLATERAL_OTP
                        )
                    }
                }
            }

        })
}
