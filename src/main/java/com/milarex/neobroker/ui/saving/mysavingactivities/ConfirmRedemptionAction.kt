/*
 * Confirms a redemption: invoke asks the view model to confirm, passing only the stored saving
 * item's subscriptionId.
 */
package com.milarex.neobroker.ui.saving.mysavingactivities

import com.qualavia.saving.model.SavingActivityItem

class ConfirmRedemptionAction(
    private val viewModel: RedeemMySavingViewModel,
    private val mySavingItem: SavingActivityItem
) {
    fun invoke() {
        viewModel.confirmRedemption(mySavingItem.subscriptionId)
    }
}
