/*
 * Reassigns the order history state from its own current value, so whatever observes that state
 * sees it written again.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.MutableState
import com.qualavia.order.model.OrderHistory
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

/**
 * Success keeps the same data list, and error keeps the same exception and code. Loading, idle and
 * empty are reassigned as the very same objects.
 */
internal suspend fun tradeScreenOrderHistoryEffect(
    orderHistoryResponse: MutableState<Outcome<List<OrderHistory>>>
) {
    // re-emit a fresh copy of the current order history state
    orderHistoryResponse.value = when (val res = orderHistoryResponse.value) {
        is OutcomeLoading -> OutcomeLoading
        is OutcomeSuccess -> OutcomeSuccess(res.data)
        is OutcomeError -> OutcomeError(res.exception, res.errorCode)
        is OutcomeIdle -> OutcomeIdle
        is OutcomeEmpty -> OutcomeEmpty
    }
}
