/*
 * Copies a successful symbol-and-portfolio outcome into the given state. Empty, error, idle and
 * loading outcomes leave the previous pair in place, and nothing is requested from here.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.MutableState
import com.qualavia.exchange.model.SymbolsItem
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

suspend fun symbolPortfoliosEffect(
    symbolPortfoliosResponse: Outcome<Pair<SymbolsItem?, SymbolPortfolio?>>,
    symbolPortfolios: MutableState<Pair<SymbolsItem?, SymbolPortfolio?>?>
) {
    when (symbolPortfoliosResponse) {
        is OutcomeEmpty -> {
        }

        is OutcomeError -> {
        }

        is OutcomeIdle -> {}
        is OutcomeLoading -> {}
        is OutcomeSuccess -> {
            // Either half of the pair may be null; the whole pair replaces the old value.
            symbolPortfolios.value = symbolPortfoliosResponse.data
        }
    }
}
