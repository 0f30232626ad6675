/*
 * Collects candles for an interval, symbol and limit from the market repository, and writes each
 * emission into the screen state as a new candle list. The call suspends for as long as the flow
 * keeps emitting. Only a success state is updated; any other state is returned unchanged, so
 * emissions that arrive before success are dropped.
 */
package com.milarex.neobroker.ui.symbolDetail

import com.qualavia.market.repository.getCandleFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal suspend fun SymbolDetailViewModel.loadCandleChart(
    interval: String,
    symbol: String,
    limit: String
) {
    marketRepository.getCandleFlow(interval, symbol, limit).collect(object : FlowCollector<CandleModel> {
        override suspend fun emit(value: CandleModel) {

            val lineList = mutableListOf<Candle>()
            // The order is reversed while copying, so the last candle received becomes the first
            // entry of the list.
            value.data.reversed().forEach { candle ->
                val line = Candle(
                    timestamp = candle.timestamp,
                    opening = candle.opening,
                    closing = candle.closing,
                    low = candle.low,
                    high = candle.high,
                    volume = candle.volume
                )
                lineList.add(line)
            }

            _uiState.update { currentState ->
                when (currentState) {
                    is SymbolDetailState.SymbolDetailSuccessState -> {
                        // candleUpdateTrigger is set to true on every emission, and nothing here
                        // resets it.
                        currentState.copy(
                            candleUpdateTrigger = true,
                            candleList = lineList
                        )

                    }

                    else -> currentState
                }
            }
        }
    })
}
