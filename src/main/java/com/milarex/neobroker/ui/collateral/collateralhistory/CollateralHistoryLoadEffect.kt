/*
 * Turns each new collateral history outcome into screen state. Success stores the list and clears
 * the empty and update flags. Idle marks the list empty and clears the update flag. Error sets the
 * toast message, and Empty asks the view model to load the history.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

import com.qualavia.collateral.model.CollateralHistoryItem

import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeSuccess
import app.state.Outcome

@Composable
private fun collateralHistoryLoadEffect(
    collateralHistoryState: Outcome<List<CollateralHistoryItem>>,
    viewModel: CollateralHistoryViewModel,
    collateralHistoryList: MutableState<List<CollateralHistoryItem>>,
    isEmptyList: MutableState<Boolean>,
    isUpdateCollateralHistoryList: MutableState<Boolean>,
    toastMessage: MutableState<String?>
) {
    // The effect is keyed on the outcome, so it restarts only when a different outcome arrives. An
    // error leaves the list and both flags as they were.
    LaunchedEffect(collateralHistoryState) {
        when (collateralHistoryState) {
            is OutcomeSuccess -> {
                collateralHistoryList.value = collateralHistoryState.data
                isEmptyList.value = false
                isUpdateCollateralHistoryList.value = false
            }

            is OutcomeError -> {
                toastMessage.value = collateralHistoryState.exception
            }

            is OutcomeIdle -> {
                isEmptyList.value = true
                isUpdateCollateralHistoryList.value = false
            }

            is OutcomeEmpty -> {
                viewModel.loadCollateralHistory()
            }

            else -> {}
        }
    }
}
