package com.milarex.neobroker.ui.collateral.subscribecollateral

import kotlinx.coroutines.CoroutineScope
import result.ResultState

/**
 * Extension for SubscribeCollateralViewModel
 */
internal suspend fun SubscribeCollateralViewModel.collectCollateralBalance(
    scope: CoroutineScope, asset: String, amountIRR: Long
) {
    // The repository takes amountIRR before asset, the reverse of this function's parameter order.
    this.collateralRepository.collateralBalance(amountIRR, asset)
        .collect(CollateralStateCollector(this, scope) { result ->
            updateState { oldState ->
                when (result) {
                    is ResultState.Failure -> {
                        // Failure resets otpCompleted but leaves the last collateralBalance in
                        // state.
                        oldState.copy(
                            errorMessage = result.message,
                            otpCompleted = false,
                            isLoading = false,
                            actionType = ActionType.COLLATERAL_BALANCE
                        )
                    }

                    ResultState.Loading -> {
                        oldState.copy(
                            isLoading = true, actionType = ActionType.COLLATERAL_BALANCE
                        )
                    }

                    is ResultState.Success -> {
                        // Success sets otpCompleted as the OTP collectors do. Only actionType
                        // COLLATERAL_BALANCE tells this result apart.
                        oldState.copy(
                            otpCompleted = true,
                            collateralBalance = result.data,
                            isLoading = false,
                            actionType = ActionType.COLLATERAL_BALANCE
                        )
                    }
                }
            }

        })
}
