package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.runtime.MutableState

/**
 * Handles the selection of a new status and updates the collateral history list accordingly.
 *
 * This function is invoked when a user selects a new status in the UI. It updates the [statusClicked] variable
 * with the new status and triggers the [viewModel] to load the collateral history based on the new status.
 *
 * @property newStatus The new status selected by the user.
 * @see viewModel The [CollateralHistoryViewModel] used to load the collateral history based on the selected status.
 * @see statusClicked A state holding the currently selected status.
 */
private fun StatusSelectionHandler(
    viewModel: CollateralHistoryViewModel,
    statusClicked: MutableState<String>
): (newStatus: String)->Unit = { newStatus ->
    statusClicked.value = newStatus
    viewModel.loadCollateralHistory(status = statusClicked.value)
}
