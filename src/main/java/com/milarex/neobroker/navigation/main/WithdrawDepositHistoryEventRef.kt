package com.milarex.neobroker.navigation.main

import com.milarex.neobroker.ui.depositwithdraw.history.GetRialHistory
import com.milarex.neobroker.ui.depositwithdraw.history.HistoryUIEvent
import com.milarex.neobroker.ui.history.withdrawdeposit.WithdrawDepositHistoryViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Adapts the view model to the screen's event callback; the receiver passed in must be a
 * WithdrawDepositHistoryViewModel.
 */
internal class WithdrawDepositHistoryEventRef(
    arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<HistoryUIEvent, Unit> {
    override fun invoke(event: HistoryUIEvent) {
        val viewModel = (this.receiver as WithdrawDepositHistoryViewModel)
        // Only GetRialHistory triggers a load; every other HistoryUIEvent is dropped here.
        when (event) {
            is GetRialHistory -> viewModel.getRialHistory(event.rialTransactionType)
            else -> {}
        }
    }

}
