/*
 * Holds the wallet screen's state as Compose-observable properties and turns WalletAction events
 * into coroutine work done by collector functions defined elsewhere. onEvent handles two action
 * types and launches the matching collector in viewModelScope; any other action is ignored. Each
 * collector receives the view model itself, which exposes the four repositories and the state
 * fields as public properties. Work launched in viewModelScope is cancelled when the view model is
 * cleared.
 */
package com.milarex.neobroker.ui.wallet

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.Outcome
import app.state.OutcomeEmpty
import com.qualavia.portfolios.model.PortfolioSummery
import com.qualavia.exchange.repository.ExchangeRepository
import com.qualavia.market.repository.MarketRepository
import com.qualavia.portfolios.repository.PortfoliosRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import settings.SettingRepository

@HiltViewModel
class WalletViewModel @Inject constructor(
    val marketRepository: MarketRepository,
    val exchangeRepository: ExchangeRepository,
    val settingRepository: SettingRepository,
    val portfoliosRepository: PortfoliosRepository
) : ViewModel() {

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Both outcome states start as OutcomeEmpty until a request sets them.
     */
    var uiState by mutableStateOf<Outcome>(OutcomeEmpty)
    /**
     * These lists start empty; Compose sees a change only when a new list is assigned, not when an
     * existing list is altered.
     */
    var tetherInfo by mutableStateOf(emptyList<Any>())
    var portfolioSummary by mutableStateOf(emptyList<Any>())
    var portfolios by mutableStateOf(emptyList<Any>())
    var marketUiState by mutableStateOf<Outcome>(OutcomeEmpty)

    /**
     * Each call launches a new coroutine and cancels none, so two quick requests of the same kind
     * run side by side.
     */
    fun onEvent(event: WalletAction) {
        when (event) {
            is TetherInfoRequested -> viewModelScope.launch { collectTetherInfo(this@WalletViewModel, this) }
            is GetUserPortfolioSummery -> viewModelScope.launch {
                collectUserPortfolioSummery(
                    this@WalletViewModel, this
                )
            }
            else -> Unit
        }
    }

    // Merges the portfolio changes into a loaded summary, in viewModelScope
    fun getPortfolioChanges(portfolioSummery: PortfolioSummery) {
        viewModelScope.launch { collectPortfolioChanges(this@WalletViewModel, portfolioSummery) }
    }
}
