package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.foundation.layout.u_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.SavingBargainItem

internal class SubscribeBottomSheetContent(
    private val navigateToTrade: (String, String) -> Unit,
    private val assetForPromotionItemClicked: h0_2<Asset?>,
    private val promotionItemClicked: h0_2<SavingBargainItem?>,
    private val isShowSubscribeDialog: h0_2<Boolean>,
    private val isShowSubscribeReceiptDialog: h0_2<Boolean>
) : (u_2, j_2, Int) -> Unit {
    override fun invoke(sheetScope: u_2, composer: j_2, changed: Int) {
        if (changed and 81 == 16 && (composer as n_2).G()) {
            composer.W()
        } else {
            // Both !! rely on the caller showing this sheet only while the item and asset are
            // non-null. Clearing either while the sheet is shown throws NullPointerException.
            val asset: Asset = assetForPromotionItemClicked.getValue()!!
            val promotionItem: SavingBargainItem = promotionItemClicked.getValue()!!
            val value = composer as n_2
            value.d0(-437749273)
            var rememberedValue: Any? = value.R()
            val empty = i_2.a
            // The receipt handler captures only state holders, so it is built once and then
            // reused.
            if (rememberedValue === empty) {
                rememberedValue = SubscribeReceiptHandler(isShowSubscribeDialog, isShowSubscribeReceiptDialog)
                value.p0(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onSubscribed = rememberedValue as (Boolean) -> Unit
            value.t(false)
            value.d0(-437743134)
            val tradeChanged = value.f(navigateToTrade)
            var rememberedValue2: Any? = value.R()
            // The trade action is rebuilt whenever value.f(navigateToTrade) is true or nothing is
            // stored yet, so it always calls the latest navigateToTrade.
            if (tradeChanged || rememberedValue2 === empty) {
                rememberedValue2 = NavigateToTradeAction(isShowSubscribeDialog, navigateToTrade)
                value.p0(rememberedValue2)
            }
            @Suppress("UNCHECKED_CAST")
            val onTrade = rememberedValue2 as (String, String) -> Unit
            value.t(false)
            BottomSheetSubscribePromotionLockedSaving(
                null,
                asset,
                promotionItem,
                onSubscribed,
                onTrade,
                value,
                3136,
                1
            )
        }
    }
}
