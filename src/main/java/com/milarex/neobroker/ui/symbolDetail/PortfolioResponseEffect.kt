/*
 * Copies the data of a successful portfolio outcome into the shared pair state, which the page
 * content passes to the top section; every other outcome leaves the previous pair in place.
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
internal fun PortfolioResponseEffect(
    portfolioResponse: Outcome<Any>,
    portfolioDelegate: MutableState<Pair<Any, Any>>
) {
    // The block reruns only when the outcome key changes.
    LaunchedEffect(portfolioResponse) {
        when (portfolioResponse) {
            is OutcomeLoading -> {}
            is OutcomeSuccess -> {
                portfolioDelegate.value = portfolioResponse.data as Pair<Any, Any>
            }

            is OutcomeError -> {}
            is OutcomeEmpty -> {}
            is OutcomeIdle -> {}
        }
    }
}
