/*
 * Closes the subscribe sheet, then passes tradeType and asset to navigateToTrade unchanged and in
 * the same order. SubscribeBottomSheetContent builds it as the sheet's trade action.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.MutableState

internal class NavigateToTradeAction(
    private val isShowSubscribeDialog: MutableState<Boolean>,
    private val navigateToTrade: (String, String) -> Unit
) : (String, String) -> Unit {
    override fun invoke(tradeType: String, asset: String) {
        this.isShowSubscribeDialog.value = false
        this.navigateToTrade.invoke(tradeType, asset)
    }
}
