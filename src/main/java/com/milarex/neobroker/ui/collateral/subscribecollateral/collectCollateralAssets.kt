package com.milarex.neobroker.ui.collateral.subscribecollateral

import result.ResultState

/**
 * Extension for SubscribeCollateralViewModel
 */
internal suspend fun SubscribeCollateralViewModel.collectCollateralAssets() {
    val assets = this.exchangeRepository.getAssets()
    val collateralAsset = collateralRepository.getCollateralAssets()
    // combine emits only after both flows have emitted once, then again whenever either changes.
    // The pair holds the collateral-assets result first and the exchange-assets result second.
    kotlinx.coroutines.flow.combine(collateralAsset, assets) { asset, collateral ->
        Pair(asset, collateral)
    }.collect { result ->
        val (firstResult, secondResult) = result

        when {
            // Loading is checked first, so one side's failure is not reported while the other is
            // still loading.
            firstResult is ResultState.Loading || secondResult is ResultState.Loading -> {
                updateState { oldState ->
                    oldState.copy(
                        isLoading = true, actionType = ActionType.COLLATERAL_ASSETS
                    )
                }
            }

            firstResult is ResultState.Failure || secondResult is ResultState.Failure -> {
                // When both sides failed, only the collateral-assets message is kept.
                val errorMessage = when {
                    firstResult is ResultState.Failure -> firstResult.message
                    secondResult is ResultState.Failure -> secondResult.message
                    else -> null
                }
                updateState { oldState ->
                    oldState.copy(
                        errorMessage = errorMessage,
                        isLoading = false,
                        actionType = ActionType.COLLATERAL_ASSETS
                    )
                }
            }

            // Stored data changes only when both sides succeed. otpCompleted is never touched
            // here.
            firstResult is ResultState.Success && secondResult is ResultState.Success -> {
                updateState { oldState ->
                    oldState.copy(
                        collateralAssets = firstResult.data,
                        assets = secondResult.data,
                        isLoading = false,
                        actionType = ActionType.COLLATERAL_ASSETS,
                    )
                }
            }
        }
    }
}
