package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.h0_2

internal class NavigateToTradeAction(
    private val isShowSubscribeDialog: h0_2<Boolean>,
    private val navigateToTrade: (String, String) -> Unit
) : (String, String) -> Unit {
    /**
     * Hides the subscribe sheet before navigating, so the flag is already false when
     * navigateToTrade runs.
     */
    override fun invoke(tradeType: String, asset: String) {
        this.isShowSubscribeDialog.setValue(false)
        this.navigateToTrade.invoke(tradeType, asset)
    }
}
