package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.h0_2
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.SavingBargainItem

internal class PromotionItemClickHandler(
    private val promotionItemClicked: h0_2<SavingBargainItem?>,
    private val assetForPromotionItemClicked: h0_2<Asset?>,
    private val isShowSubscribeDialog: h0_2<Boolean>
) : (Asset, SavingBargainItem) -> Unit {
    /**
     * The item and its asset are stored before the dialog flag is raised. The subscribe sheet
     * opens only when both are non-null, so this order matters.
     */
    override fun invoke(asset: Asset, item: SavingBargainItem) {
        promotionItemClicked.setValue(item)
        assetForPromotionItemClicked.setValue(asset)
        isShowSubscribeDialog.setValue(true)
    }
}
