/*
 * Turns one Outcome into screen state: success stores the list and hides the empty view, an error
 * puts its exception into the toast state, idle shows the empty view, and empty or any other
 * outcome changes nothing.
 */
package com.milarex.neobroker.ui.history.buysell

import androidx.compose.runtime.MutableState
import collections.ItemList
import com.qualavia.order.model.OrderHistory
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeSuccess

@Suppress("UNCHECKED_CAST")
fun handleOrderHistoryState(
    state: Outcome,
    isShowEmptyList: MutableState<Boolean?>,
    orderHistoryList: MutableState<ItemList<OrderHistory>>,
    toastMessage: MutableState<Any?>
) {
    when (state) {
        is OutcomeSuccess -> {
            isShowEmptyList.value = false
            // Only the ItemList class is checked at runtime, not its element type, which is why
            // the unchecked-cast warning is suppressed.
            orderHistoryList.value = state.data as ItemList<OrderHistory>
        }
        is OutcomeError -> toastMessage.value = state.exception
        is OutcomeIdle -> isShowEmptyList.value = true
        is OutcomeEmpty -> {}
        else -> {}
    }
}
