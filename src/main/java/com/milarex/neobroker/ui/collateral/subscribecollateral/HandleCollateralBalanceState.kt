/*
 * Turns the collateral-balance outcome into UI state. It compares the available amount with the
 * required one to set the warning and button flags. It then stores the response and the required
 * amount as totalTokens.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState
import com.qualavia.collateral.model.CollateralBalanceResponse
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeSuccess

fun handleCollateralBalanceState(
    collateralBalanceState: Outcome<Any?>,
    isNeedToIncreaseAmount: MutableState<Boolean>,
    isEnableButton: MutableState<Boolean>,
    collateralBalanceResponse: MutableState<CollateralBalanceResponse?>,
    totalTokens: MutableState<Double?>,
    toastMessage: MutableState<Throwable?>
) {
    when (collateralBalanceState) {
        is OutcomeSuccess -> {
            val data = collateralBalanceState.data as CollateralBalanceResponse
            // For example, available 50 and required 80 sets the increase-amount warning and
            // disables the button. Available 80 and required 80 falls to the else branch and
            // enables it.
            if (data.availableAmount < data.requiredAmount) {
                isNeedToIncreaseAmount.value = true
                isEnableButton.value = false
            } else {
                isNeedToIncreaseAmount.value = false
                isEnableButton.value = true
            }
            collateralBalanceResponse.value = data
            // totalTokens always mirrors requiredAmount. Later sheets and the template request
            // read it as the credit.
            totalTokens.value = data.requiredAmount
        }
        is OutcomeError -> {
            toastMessage.value = collateralBalanceState.exception
        }
        else -> {}
    }
}
