/*
 * Forwards a successful saving-items load as a ConvertToMilarexSpinnerItem event; loading and
 * every other outcome send nothing.
 */
package com.milarex.neobroker.ui.saving.savingCalculator

import app.state.*
import com.qualavia.saving.model.AssetItemForSaving
import kotlinx.collections.immutable.toImmutableList

internal suspend fun handleSavingItems(
    savingItems: Outcome,
    savingCalculatorUIEvent: (SavingCalculatorEvent) -> Unit,
) {
    when (savingItems) {
        is OutcomeLoading -> {}
        is OutcomeSuccess -> {
            // The success payload is assumed to be a List of AssetItemForSaving and is converted
            // to an immutable list before sending.
            @Suppress("UNCHECKED_CAST")
            savingCalculatorUIEvent(ConvertToMilarexSpinnerItem((savingItems.data as List<AssetItemForSaving>).toImmutableList()))
        }
        else -> {}

    }
}
