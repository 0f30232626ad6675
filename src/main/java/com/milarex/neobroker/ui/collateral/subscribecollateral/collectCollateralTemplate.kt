package com.milarex.neobroker.ui.collateral.subscribecollateral

import com.qualavia.collateral.model.CollateralTemplateBody
import kotlinx.coroutines.CoroutineScope
import result.ResultState

/**
 * Extension for SubscribeCollateralViewModel
 */
internal suspend fun SubscribeCollateralViewModel.collectCollateralTemplate(
    scope: CoroutineScope, collateralTemplateBody: CollateralTemplateBody
) {
    // This follows the OTP collectors' state pattern, tagged ActionType.COLLATERAL_TEMPLATE. The
    // call suspends until the template flow completes.
    this.collateralRepository.collateralTemplate(collateralTemplateBody)
        .collect(CollateralStateCollector(this, scope) { result ->
            updateState { oldState ->
                when (result) {
                    is ResultState.Failure -> {
                        // Failure keeps the last collateralTemplate in state.
                        oldState.copy(
                            errorMessage = result.message,
                            otpCompleted = false,
                            isLoading = false,
                            actionType = ActionType.COLLATERAL_TEMPLATE
                        )
                    }

                    ResultState.Loading -> {
                        oldState.copy(
                            isLoading = true, actionType = ActionType.COLLATERAL_TEMPLATE
                        )
                    }

                    is ResultState.Success -> {
                        // Success also sets otpCompleted, so that flag alone cannot tell which
                        // request finished. Read it together with actionType.
                        oldState.copy(
                            otpCompleted = true,
                            collateralTemplate = result.data,
                            isLoading = false,
                            actionType = ActionType.COLLATERAL_TEMPLATE
                        )
                    }
                }
            }

        })
}
