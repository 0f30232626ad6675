package com.milarex.neobroker.navigation.main

import com.milarex.neobroker.ui.depositwithdraw.history.GetRialHistory
import com.milarex.neobroker.ui.depositwithdraw.history.HistoryAction
import com.milarex.neobroker.ui.history.withdrawdeposit.WithdrawDepositHistoryViewModel

/**
 * Adapts the view model to the screen's event callback.
 */
internal class WithdrawDepositHistoryEventRef(
    private val viewModel: WithdrawDepositHistoryViewModel,
) : (HistoryAction) -> Unit {
    override fun invoke(event: HistoryAction) {
        // Only GetRialHistory triggers a load; every other HistoryAction is dropped here.
        when (event) {
            is GetRialHistory -> viewModel.getRialHistory(event.rialTransactionType)
            else -> {}
        }
    }

}
