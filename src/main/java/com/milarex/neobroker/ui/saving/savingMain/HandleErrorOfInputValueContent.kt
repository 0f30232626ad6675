/*
 * Restart lambda that re-runs handleErrorOfInputValue with the captured asset, promotion,
 * available token, input value and error callback whenever Compose recomposes that scope.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.updateChangedFlags

private class HandleErrorOfInputValueContent(
    private val asset: com.qualavia.exchange.model.Asset,
    private val promotionItem: com.qualavia.saving.model.SavingBargainItem,
    private val availableToken: String,
    private val inputValue: String,
    private val errorMessage: kotlin.Function2<String, Boolean, Unit>,
    private val changedFlags: Int,
) : kotlin.Function2<androidx.compose.runtime.Composer?, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer?, changed: Int) {
        // The changed parameter is ignored. The captured changedFlags, with bit 1 set and passed
        // through updateChangedFlags, are passed in its place.
        handleErrorOfInputValue(
            asset = asset,
            promotionItem = promotionItem,
            availableToken = availableToken,
            inputValue = inputValue,
            errorMessage = errorMessage,
            composer = composer,
            changed = updateChangedFlags(flags = changedFlags or 1)
        )
    }
}
