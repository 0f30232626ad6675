package com.milarex.neobroker.ui.saving.savingCalculator

import model.UiState
import com.qualavia.saving.model.AssetItemForSaving
import kotlinx.collections.immutable.toImmutableList

internal suspend fun handleSavingItems(
    savingItems: UiState<List<AssetItemForSaving>>,
    savingCalculatorUIEvent: (SavingCalculatorEvent) -> Unit,
) {
    // Only a successful load produces spinner items; loading, empty, error and idle states send no
    // event.
    when (savingItems) {
        is UiState.Loading -> {}
        is UiState.Success -> {
            savingCalculatorUIEvent(ConvertToMilarexSpinnerItem(savingItems.data.toImmutableList()))
        }
        is UiState.Empty -> {}
        is UiState.Error -> {}
        is UiState.Idle -> {}

    }
}
