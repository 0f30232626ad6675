package com.milarex.neobroker.ui.wallet

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.Outcome
import com.qualavia.exchange.repository.ExchangeRepository
import com.qualavia.market.repository.MarketRepository
import com.qualavia.portfolios.repository.PortfoliosRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@HiltViewModel
class WalletViewModel @Inject constructor(
    private val marketRepository: MarketRepository,
    private val exchangeRepository: ExchangeRepository,
    private val settingRepository: SettingRepository,
    private val portfoliosRepository: PortfoliosRepository
) : ViewModel() {

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Both outcome states start as Outcome.Empty until a request sets them.
     */
    var uiState by mutableStateOf<Outcome<Nothing>>(Outcome.Empty)
    var tetherInfo by mutableStateOf(emptyList<Any>())
    var portfolioSummary by mutableStateOf(emptyList<Any>())
    var portfolios by mutableStateOf(emptyList<Any>())
    var marketUiState by mutableStateOf<Outcome<Nothing>>(Outcome.Empty)

    /**
     * Only TetherInfoRequested and GetUserPortfolioSummery start work; every other WalletAction is
     * ignored. Each runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    fun onEvent(event: WalletAction) {
        when (event) {
            is TetherInfoRequested -> viewModelScope.launch { getTetherInfo(this@WalletViewModel) }
            is GetUserPortfolioSummery -> viewModelScope.launch {
                getUserPortfolioSummery(
                    this@WalletViewModel
                )
            }
            else -> Unit
        }
    }
}
