/*
 * Records which promotion row was tapped and opens the subscribe sheet for it.
 * SavingIndexedItemContent gives it to each list row.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.MutableState
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.SavingBargainItem

internal class PromotionItemClickHandler(
    private val promotionItemClicked: MutableState<SavingBargainItem?>,
    private val assetForPromotionItemClicked: MutableState<Asset?>,
    private val isShowSubscribeDialog: MutableState<Boolean>
) : (Asset, SavingBargainItem) -> Unit {
    override fun invoke(asset: Asset, item: SavingBargainItem) {
        // The item and asset are written first, then the flag, and neither value is cleared here.
        // SavingMainScreenContent shows the subscribe sheet only when the flag and both values are
        // set.
        promotionItemClicked.value = item
        assetForPromotionItemClicked.value = asset
        isShowSubscribeDialog.value = true
    }
}
