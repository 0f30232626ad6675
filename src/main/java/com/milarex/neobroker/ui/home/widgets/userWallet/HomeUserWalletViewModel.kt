/*
 * Keeps the rial portfolio and the portfolio summary as observable Outcome states, both starting
 * empty. Loads run by collecting repository flows into a WalletPortfolioCollector given this view
 * model, inside viewModelScope, so collection stops when the view model is cleared.
 */
package com.milarex.neobroker.ui.home.widgets.userWallet

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.portfolios.repository.PortfoliosRepository
import com.qualavia.portfolios.repository.PortfoliosRepositoryImp
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.state.Outcome
import app.state.OutcomeEmpty

class HomeUserWalletViewModel @Inject constructor(
    val portfoliosRepository: PortfoliosRepository
) : ViewModel() {
    /**
     * Structural equality means writing an equal Outcome does not notify readers.
     */
    val portfolioState = mutableStateOf<Outcome>(OutcomeEmpty, structuralEqualityPolicy())
    val portfolioSummeryState = mutableStateOf<Outcome>(OutcomeEmpty, structuralEqualityPolicy())

    // Loads the portfolio held in Iranian rial
    fun getRialPortfolio() {
        // The injected repository must be a PortfoliosRepositoryImp or the cast throws inside the
        // coroutine. Each call launches a new, separate collection.
        viewModelScope.launch {
            (portfoliosRepository as PortfoliosRepositoryImp)
                .getSymbolPortfolio("IRR").collect(WalletPortfolioCollector(this@HomeUserWalletViewModel, this, 0))
        }
    }

    fun getUserPortfolioSummery() {
        viewModelScope.launch {
            (portfoliosRepository as PortfoliosRepositoryImp)
                .getPortfoliosSummery().collect(WalletPortfolioCollector(this@HomeUserWalletViewModel, this, 1))
        }
    }
}
