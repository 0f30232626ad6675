/*
 * Packs a rial history item and saved change flags into a Composer-taking function that runs
 * SetDescription again with them.
 */
package com.milarex.neobroker.ui.history.withdrawdeposit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.qualavia.bcclient.model.RialHistoryItem

class WithdrawDepositHistoryDescriptionContent(
    private val item: RialHistoryItem,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming flags argument is not used. The stored changedFlags, with the lowest bit set,
     * go through updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, flags: Int) {
        SetDescription(
            item = item,
            composer,
            updateChangedFlags(changedFlags or 0b1)
        )
    }
}
