/*
 * Fills the subscribe sheet for the clicked promotion and asset. Confirmation is wired to
 * SubscribeReceiptHandler and the trade request to NavigateToTradeAction.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.SavingBargainItem

@Composable
internal fun SubscribeBottomSheetContent(
    navigateToTrade: (String, String) -> Unit,
    assetForPromotionItemClicked: MutableState<Asset?>,
    promotionItemClicked: MutableState<SavingBargainItem?>,
    isShowSubscribeDialog: MutableState<Boolean>,
    isShowSubscribeReceiptDialog: MutableState<Boolean>
) {
    // Both !! reads throw if a value is null. SavingMainScreenContent opens this sheet only when
    // both values are set.
    val asset: Asset = assetForPromotionItemClicked.value!!
    val promotionItem: SavingBargainItem = promotionItemClicked.value!!
    // Remembered without keys, so the handler keeps the state holders from the first composition.
    val onSubscribed: (Boolean) -> Unit = remember {
        SubscribeReceiptHandler(isShowSubscribeDialog, isShowSubscribeReceiptDialog)
    }
    // The trade action is rebuilt whenever navigateToTrade changes, so it always calls the latest
    // navigateToTrade.
    val onTrade: (String, String) -> Unit = remember(navigateToTrade) {
        NavigateToTradeAction(isShowSubscribeDialog, navigateToTrade)
    }
    // A trade request closes this sheet before navigating, and a confirmation closes it and may
    // open the receipt.
    BottomSheetSubscribePromotionLockedSaving(
        asset = asset,
        promotionItem = promotionItem,
        onConfirmed = onSubscribed,
        navigateToTrade = onTrade
    )
}
