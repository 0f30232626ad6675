/*
 * Binds one CollateralHistoryItem to the redeem callback, so a click with no arguments calls
 * clickOnRedeem with that item.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import com.qualavia.collateral.model.CollateralHistoryItem

private class RedeemClickAction(
    private val clickOnRedeem: (CollateralHistoryItem) -> Unit,
    private val item: CollateralHistoryItem
) : Function0<Unit> {
    override fun invoke() {
        clickOnRedeem.invoke(item)
    }
}
