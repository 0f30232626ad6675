/*
 * Builds a callback that asks for the durations of the current asset's saving list.
 */
package com.milarex.neobroker.ui.saving.savingCalculator

import androidx.compose.runtime.MutableState
import com.qualavia.saving.model.AssetItemForSaving

internal fun calculatePeriodsAction(
    currentLockedSavingItem: MutableState<AssetItemForSaving?>,
    savingCalculatorUIEvent: (CalculateDurations) -> Unit,
): () -> Unit = {
    currentLockedSavingItem.value?.savingList?.let {
        // Nothing is sent when no asset is selected or the asset has no savingList.
        savingCalculatorUIEvent(
            CalculateDurations(
                it
            )
        )
    }
}
