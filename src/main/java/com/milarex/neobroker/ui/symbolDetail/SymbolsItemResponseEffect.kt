/*
 * After the symbol details load successfully, asks the screen for the portfolio of that symbol's
 * base and quote assets, but only for a logged-in user. Other outcomes, and logged-out users, send
 * nothing.
 */
package com.milarex.neobroker.ui.symbolDetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.qualavia.exchange.model.SymbolsItem
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

@Composable
internal fun SymbolsItemResponseEffect(
    symbolsItemResponse: Outcome<Any>,
    isUserLoggedIn: Boolean,
    symbolDetailUIEvent: (action: SymbolDetailAction) -> Unit,
) {
    // isUserLoggedIn is not a key, so a change in login alone does not rerun the block; only a new
    // symbol outcome does.
    LaunchedEffect(symbolsItemResponse) {
        when (symbolsItemResponse) {
            is OutcomeLoading -> {}
            is OutcomeSuccess -> {
                if (isUserLoggedIn) {
                    symbolDetailUIEvent(
                        GetSymbolPortfolioAction(
                            (symbolsItemResponse.data as SymbolsItem).baseAsset,
                            (symbolsItemResponse.data as SymbolsItem).quoteAsset
                        )
                    )
                }
            }

            is OutcomeError -> {}
            is OutcomeEmpty -> {}
            is OutcomeIdle -> {}
        }
    }
}
