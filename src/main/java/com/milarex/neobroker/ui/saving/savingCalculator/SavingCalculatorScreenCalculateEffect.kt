/*
 * Sends one CalculateProfitForLockedSaving event built from the current asset, period and price.
 */
package com.milarex.neobroker.ui.saving.savingCalculator

import com.qualavia.saving.model.AssetItemForSaving
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableFloatState

internal suspend fun emitCalculateProfit(
    currentLockedSavingItem: MutableState<AssetItemForSaving?>,
    selectedPeriod: MutableIntState,
    selectedPrice: MutableFloatState,
    savingCalculatorUIEvent: (CalculateProfitForLockedSaving) -> Unit,
) {
    // The rate comes from the first entry of the asset's savingList. With no asset, no list or an
    // empty list it becomes 0.0, and the precision falls back to 0.
    savingCalculatorUIEvent(
        CalculateProfitForLockedSaving(
            currentLockedSavingItem.value?.savingList?.firstOrNull()?.estimatedRate ?: 0.0,
            selectedPeriod.intValue.toDouble(),
            selectedPrice.floatValue.toDouble(),
            currentLockedSavingItem.value?.assetInfo?.precision ?: 0
        )
    )
}
