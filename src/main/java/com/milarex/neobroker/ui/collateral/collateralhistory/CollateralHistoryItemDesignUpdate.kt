/*
 * Stores the item and redeem callback of one CollateralHistoryItemDesign call so the call can be
 * replayed with the same arguments.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.qualavia.collateral.model.CollateralHistoryItem

// Restarts CollateralHistoryItemDesign on recomposition
private class CollateralHistoryItemDesignUpdate(
    private val item: CollateralHistoryItem,
    private val clickOnRedeem: (CollateralHistoryItem) -> Unit,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, force: Int) {
        // force is ignored; setting bit 0 of changed forces the replayed call.
        CollateralHistoryItemDesign(item, clickOnRedeem, composer, updateChangedFlags(changed or 1))
    }
}
