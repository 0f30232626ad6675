/*
 * Packs the history view model and saved flags into a Composer-taking function that runs
 * WithdrawDepositHistoryScreen again with them.
 */
package com.milarex.neobroker.ui.history.withdrawdeposit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class WithdrawDepositHistoryScreenContent(
    private val viewModel: WithdrawDepositHistoryViewModel,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming flags argument is not used. changedFlags gets its lowest bit set, and
     * defaultFlags passes through unchanged.
     */
    override fun invoke(composer: Composer, flags: Int) {
        WithdrawDepositHistoryScreen(
            viewModel, composer,
            updateChangedFlags(changedFlags or 0b1),
            defaultFlags
        )
    }
}
