/*
 * Builds the spinner selection callback. It finds the asset whose name equals the picked item's
 * title, stores the result as the current asset even when it is null, and then requests durations.
 */
package com.milarex.neobroker.ui.saving.savingCalculator

import androidx.compose.runtime.MutableState
import app.state.Outcome
import app.state.OutcomeSuccess
import com.qualavia.saving.model.AssetItemForSaving
import com.milarex.neobroker.components.MilarexSpinnerItem

internal fun selectSavingItemByTitle(
    savingItems: Outcome,
    calculatePeriods: () -> Unit,
    currentLockedSavingItem: MutableState<AssetItemForSaving?>,
) = { item: MilarexSpinnerItem? ->
    val selectedSavingItemName = item?.title
        ?: ""
    currentLockedSavingItem.value =
        ((savingItems as OutcomeSuccess).data as List<AssetItemForSaving>).find {
            // The cast assumes savingItems is an OutcomeSuccess; a null item searches for an empty
            // name.
            it.asset == selectedSavingItemName
        }
    calculatePeriods()
}
