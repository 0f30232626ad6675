/*
 * Reacts to the market-order request outcome for a symbol. An empty outcome asks the view model to
 * load the order book, passing "25". A success splits the data into the bids and asks states that
 * feed the lists. Error, idle and loading leave both states unchanged.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.MutableState
import com.qualavia.market.model.MilarexMarketOrder
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

suspend fun marketOrderEffect(
    marketOrderResponse: Outcome,
    viewModel: TradeViewModel,
    symbol: String,
    marketOrderBids: MutableState<List<MilarexMarketOrder>>,
    marketOrderAsks: MutableState<List<MilarexMarketOrder>>
) {
    when (marketOrderResponse) {
        is OutcomeEmpty -> {
            viewModel.getMarketOrder(symbol, "25")
        }

        is OutcomeError -> {
        }

        is OutcomeIdle -> {}
        is OutcomeLoading -> {}
        is OutcomeSuccess -> {
            // The data must be a Pair with bids first and asks second; any other payload fails
            // this cast with ClassCastException.
            val data = marketOrderResponse.data as Pair<List<MilarexMarketOrder>, List<MilarexMarketOrder>>
            // toList puts new list instances into both states.
            marketOrderBids.value = data.first.toList()
            marketOrderAsks.value = data.second.toList()

        }
    }

}
