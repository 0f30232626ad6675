/*
 * Holds the confirmation screen's two states and submits its orders. uiState holds the symbol
 * lookup the screen reads to label assets, and resultFlow holds the order outcome the screen
 * collects. The order request is collected in viewModelScope, so it is cancelled when the
 * ViewModel is cleared.
 */
package com.milarex.neobroker.ui.trade.confirmation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.exchange.repository.ExchangeRepository
import com.qualavia.order.repository.OrderRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.state.Outcome
import app.state.OutcomeEmpty

@HiltViewModel
class TradeConfirmationViewModel @Inject constructor(
    val orderRepository: OrderRepository,
    val exchangeRepository: ExchangeRepository
) : ViewModel() {

    val uiState = mutableStateOf<Outcome>(OutcomeEmpty)
    val resultFlow = MutableStateFlow<Outcome>(OutcomeEmpty)

    /** Sends the signed order (POST /orders); updates resultFlow with the result, as submitOrder does. */
    fun createLimitOrder(apiSign: String, timestamp: String, requestBodyString: String) {
        viewModelScope.launch {
            // The key sent here is the same AppPref.apiKey the screen uses when signing the
            // request.
            orderRepository.createLimitOrder(apiSign, timestamp, AppPref.apiKey, requestBodyString)
                .collect(ConfirmationFlowCollector(this@TradeConfirmationViewModel, 0))
        }
    }
}
