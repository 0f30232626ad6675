/*
 * Keeps the confirmation screen's symbol state in step with its fetch outcome, either asking the
 * view model for data or storing the loaded item.
 */
package com.milarex.neobroker.ui.trade.confirmation

import androidx.compose.runtime.MutableState
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeSuccess
import com.qualavia.exchange.model.SymbolsItem

/** Handles symbol item response: if empty, fetch symbol info; if success, set symbolsItem. */
internal fun handleSymbolItemResponse(
    symbolItemResponse: Outcome<*>,
    viewModel: TradeConfirmationViewModel,
    symbol: String,
    symbolsItem: MutableState<SymbolsItem?>,
) {
    // Other outcomes leave symbolsItem as it is. A success whose data is not a SymbolsItem throws
    // ClassCastException.
    when (symbolItemResponse) {
        is OutcomeEmpty -> viewModel.getSymbolInfo(symbol)
        is OutcomeSuccess<*> -> symbolsItem.value = symbolItemResponse.data as SymbolsItem
        else -> {}
    }
}
