/*
 * Reacts to the rolling-price outcome for a symbol. An empty outcome triggers a load through the
 * view model, and a success stores the price. Error, idle and loading change nothing.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.MutableState
import com.qualavia.exchange.model.RollingPrice
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

suspend fun rollingPriceEffect(
    rollingPriceResponse: Outcome,
    viewModel: TradeViewModel,
    symbol: String,
    rollingPrice: MutableState<RollingPrice?>
) {
    when (rollingPriceResponse) {
        is OutcomeEmpty -> {
            viewModel.getRollingPrice(symbol)
        }

        is OutcomeError -> {
        }

        is OutcomeIdle -> {}
        is OutcomeLoading -> {}
        is OutcomeSuccess -> {
            // Fails with ClassCastException if the data is not a RollingPrice.
            rollingPrice.value = rollingPriceResponse.data as RollingPrice
        }
    }
}
