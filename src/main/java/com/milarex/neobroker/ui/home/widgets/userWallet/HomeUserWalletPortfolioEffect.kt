/*
 * Maps the portfolio Outcome onto screen state. A success fills the portfolio, an error goes to
 * the toast message, and an empty state starts a rial portfolio load.
 */
package com.milarex.neobroker.ui.home.widgets.userWallet

import androidx.compose.runtime.MutableState
import com.qualavia.exchange.model.Portfolio
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeSuccess

fun handlePortfolioState(
    portfolioState: Outcome,
    viewModel: HomeUserWalletViewModel,
    portfolio: MutableState<Portfolio?>,
    toastMessage: MutableState<Any>,
) {
    // Success data must be a Portfolio or the cast throws. Any other Outcome subtype leaves state
    // untouched.
    when (portfolioState) {
        is OutcomeSuccess -> portfolio.value = portfolioState.data as Portfolio
        is OutcomeError -> toastMessage.value = portfolioState.exception
        is OutcomeEmpty -> viewModel.getRialPortfolio()
        else -> {}
    }
}
