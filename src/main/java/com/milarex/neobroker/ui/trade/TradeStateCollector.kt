/*
 * Turns values emitted by flows into Outcome states on a TradeViewModel. The integer tag, fixed at
 * construction, selects the branch. Tag 0 expects a Pair of Results and writes pairPortfolioState.
 * Tag 1 expects a single Result and writes symbolInfoState. Any other tag expects a BidsAsks
 * snapshot and writes depthState. The tag must match what the collected flow emits, or the casts
 * throw ClassCastException.
 */
package com.milarex.neobroker.ui.trade

import app.state.Error
import app.state.Loading
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Result
import app.state.Success
import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.market.model.BidsAsks
import com.qualavia.market.repository.MarketRepositoryImp
import kotlinx.coroutines.flow.FlowCollector

class TradeStateCollector(
    val viewModel: TradeViewModel,
    val tag: Int
) : FlowCollector<Any?> {
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun emit(value: Any?) {
        when (tag) {
            0 -> {
                val pair = value as Pair<*, *>
                val first = pair.first as Result
                val second = pair.second as Result
                // A null payload on either side gives OutcomeIdle instead of a partial pair.
                if (first is Success && second is Success) {
                    val firstData = first.data
                    val secondData = second.data
                    viewModel.pairPortfolioState.value = if (firstData != null && secondData != null) {
                        OutcomeSuccess(Pair(firstData, secondData))
                    } else {
                        OutcomeIdle
                    }
                } else if (first !is Loading && second !is Loading) {
                    // Report the first failing side; nothing changes otherwise
                    if (first is Error) {
                        viewModel.pairPortfolioState.value = OutcomeError(first.exception, first.errorCode)
                    } else if (second is Error) {
                        viewModel.pairPortfolioState.value = OutcomeError(second.exception, second.errorCode)
                    }
                } else {
                    // Reached whenever either side is still Loading. For example, first Success
                    // with second Loading lands here, so neither side is shown until both have
                    // finished.
                    viewModel.pairPortfolioState.value = OutcomeLoading
                }
            }
            1 -> {
                val data = value as Result
                viewModel.symbolInfoState.value = when (data) {
                    is Success -> {
                        // A Success whose data is null maps to OutcomeIdle.
                        data.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                    }
                    is Loading -> {
                        OutcomeLoading
                    }
                    is Error -> {
                        OutcomeError(data.exception, data.errorCode)
                    }
                }
            }
            else -> {
                val data = value as BidsAsks
                // Bids go through the reversed builder and asks through the plain one. Depth is
                // only ever reported as OutcomeSuccess, with no loading or error path.
                val bids = MarketRepositoryImp.buildMarketOrdersReversed(data.bids)
                val asks = MarketRepositoryImp.buildMarketOrders(data.asks)
                viewModel.depthState.value = OutcomeSuccess(Pair(bids, asks))
            }
        }
    }

}
