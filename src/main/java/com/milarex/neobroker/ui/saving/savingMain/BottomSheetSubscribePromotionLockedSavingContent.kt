/*
 * Restart lambda for the locked-saving promotion bottom sheet. It captures every argument of that
 * composable and calls it again with the given composer when Compose recomposes the scope.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.updateChangedFlags

private class BottomSheetSubscribePromotionLockedSavingContent(
    private val viewModel: com.milarex.neobroker.ui.saving.savingMain.SavingMainScreenViewModel,
    private val asset: com.qualavia.exchange.model.Asset,
    private val promotionItem: com.qualavia.saving.model.SavingBargainItem,
    private val onConfirmed: kotlin.jvm.functions.Function1<Any, kotlin.Unit>,
    private val navigateToTrade: kotlin.jvm.functions.Function2<String, String, kotlin.Unit>,
    private val changedFlags: Int,
    private val flagsDefault: Int,
) : kotlin.Function2<androidx.compose.runtime.Composer?, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer?, changed: Int) {
        // The incoming changed value is not used. The captured changedFlags, with bit 0x1 set and
        // passed through updateChangedFlags, go in its place. flagsDefault is forwarded unchanged,
        // so default parameters resolve as they did in the first call.
        BottomSheetSubscribePromotionLockedSaving(
            viewModel = viewModel,
            asset = asset,
            promotionItem = promotionItem,
            onConfirmed = onConfirmed,
            navigateToTrade = navigateToTrade,
            composer = composer,
            changed = updateChangedFlags(flags = changedFlags or 0x1),
            flagsDefault = flagsDefault
        )
    }
}
