/*
 * Holds the injected OrderRepository and a Compose-observable outcome that starts as OutcomeEmpty;
 * the cancel-order screen reads this state and reacts to each new value.
 */
package com.milarex.neobroker.ui.trade.cancelOrder

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.qualavia.order.repository.OrderRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.state.Outcome
import app.state.OutcomeEmpty

@HiltViewModel
class CancelOrderViewModel @Inject constructor(
    val orderRepository: OrderRepository
) : ViewModel() {

    val state = mutableStateOf<Outcome>(OutcomeEmpty)
}
