/*
 * Applies the summary Outcome to screen state. It fills the summary on success, shows the
 * exception as a toast on error, and requests a load while empty.
 */
package com.milarex.neobroker.ui.home.widgets.userWallet

import androidx.compose.runtime.MutableState
import com.qualavia.portfolios.model.PortfolioSummery
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeSuccess

fun handlePortfolioSummeryState(
    portfolioSummeryState: Outcome,
    viewModel: HomeUserWalletViewModel,
    portfolioSummery: MutableState<PortfolioSummery?>,
    toastMessage: MutableState<Any>
) {
    // The view model starts in OutcomeEmpty, so the first pass fetches. Each later pass that still
    // sees empty launches another fetch.
    when (portfolioSummeryState) {
        is OutcomeSuccess -> portfolioSummery.value = portfolioSummeryState.data as PortfolioSummery
        is OutcomeError -> toastMessage.value = portfolioSummeryState.exception
        is OutcomeEmpty -> viewModel.getUserPortfolioSummery()
        else -> {}
    }
}
