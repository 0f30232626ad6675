/*
 * Mirrors each collateral status outcome into screen state. Success replaces the status list, an
 * error sets the toast message, Empty asks the view model for statuses, and Idle changes nothing.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeSuccess
import app.state.Outcome

@Composable
private fun collateralStatusesLoadEffect(
    collateralStatusesState: Outcome<List<LoanStatus>>,
    viewModel: CollateralHistoryViewModel,
    collateralStatusesList: MutableState<List<LoanStatus>>,
    toastMessage: MutableState<String?>
) {
    // Restarts only when the outcome differs from the previous key, so the list keeps its last
    // successful value through later errors.
    LaunchedEffect(collateralStatusesState) {
        when (collateralStatusesState) {
            is OutcomeSuccess -> {
                collateralStatusesList.value = collateralStatusesState.data
            }

            is OutcomeError -> {
                toastMessage.value = collateralStatusesState.exception
            }

            is OutcomeIdle -> {
            }

            is OutcomeEmpty -> {
                viewModel.getCollateralStatuses()
            }

            else -> {}
        }
    }
}
