/*
 * Packs a rial history item and saved change flags into a Composer-taking function that runs
 * WithdrawDepositHistoryItemDesign again for that item.
 */
package com.milarex.neobroker.ui.history.withdrawdeposit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.qualavia.bcclient.model.RialHistoryItem

class WithdrawDepositHistoryItemContent(
    private val item: RialHistoryItem,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming flags argument is not used. The stored changedFlags, with bit 0 set, are passed
     * on instead.
     */
    override fun invoke(composer: Composer, flags: Int) {
        WithdrawDepositHistoryItemDesign(
            item,
            composer,
            updateChangedFlags(changedFlags or 0b1)
        )
    }
}
