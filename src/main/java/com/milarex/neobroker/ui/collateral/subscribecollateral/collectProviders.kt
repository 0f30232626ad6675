package com.milarex.neobroker.ui.collateral.subscribecollateral

import result.ResultState

/**
 * Extension for SubscribeCollateralViewModel
 */
internal suspend fun SubscribeCollateralViewModel.collectProviders() {
    // Unlike the other collectors, this one uses CollateralAssetCollector and takes no scope. The
    // call suspends until the providers flow completes.
    this.collateralRepository.collateralProviders()
        .collect(CollateralAssetCollector(this) { result ->
            updateState { oldState ->
                when (result) {
                    is ResultState.Failure -> {
                        oldState.copy(
                            errorMessage = result.message,
                            otpCompleted = false,
                            isLoading = false,
                            actionType = ActionType.COLLATERAL_LOGOS
                        )
                    }

                    ResultState.Loading -> {
                        oldState.copy(
                            isLoading = true, actionType = ActionType.COLLATERAL_LOGOS
                        )
                    }

                    is ResultState.Success -> {
                        // Providers are stored under ActionType.COLLATERAL_LOGOS, so observers
                        // reacting to this result must check that type.
                        oldState.copy(
                            otpCompleted = true,
                            collateralProviders = result.data,
                            isLoading = false,
                            actionType = ActionType.COLLATERAL_LOGOS
                        )
                    }
                }
            }

        })
}
