/*
 * Reacts to each new chart outcome. A success copies its list into the shared chart state that the
 * page content reads, and an empty result asks the screen for a candle chart of the current
 * symbol. Loading, error and idle outcomes change nothing.
 */
package com.milarex.neobroker.ui.symbolDetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

@Composable
internal fun ChartResponseEffect(
    chartResponse: Outcome<Any>,
    symbolDetailUIEvent: (action: SymbolDetailAction) -> Unit,
    symbol: String,
    chartDataDelegate: MutableState<List<Any>>
) {
    // The outcome is the effect's key, so the block reruns only when a different outcome value
    // arrives, not on every recomposition.
    LaunchedEffect(chartResponse) {
        when (chartResponse) {
            is OutcomeLoading -> {}
            is OutcomeSuccess -> {
                chartDataDelegate.value = chartResponse.data as List<Any>
            }

            is OutcomeError -> {}
            is OutcomeEmpty -> {
                // The request sends period "1d" and limit "30" as strings.
                symbolDetailUIEvent(
                    GetCandleChartAction(
                        period = "1d",
                        symbol = symbol,
                        limit = "30"
                    )
                )
            }

            is OutcomeIdle -> {}
        }
    }
}
