/*
 * Screen state holder for the symbol detail view. handleEvent turns actions into coroutines in
 * viewModelScope; each one collects a repository flow into a collector that writes one of the
 * Compose states below. Only the chart job is tracked, so a new chart request cancels the previous
 * one. Repeated symbol or portfolio requests start extra collections that run alongside the
 * earlier ones. A successful symbol info result starts a ticker subscription whose price messages
 * update symbolInfoState.
 */
package com.milarex.neobroker.ui.symbolDetail

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.exchange.repository.ExchangeRepository
import com.qualavia.market.repository.MarketRepository
import com.qualavia.portfolios.repository.PortfoliosRepository
import com.qualavia.socket.repository.SocketRepository
import com.qualavia.user.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.state.Outcome
import app.state.OutcomeEmpty

@HiltViewModel
class SymbolDetailViewModel @Inject constructor(
    val exchangeRepository: ExchangeRepository,
    @JvmField
    val marketRepository: MarketRepository,
    val portfoliosRepository: PortfoliosRepository,
    val userRepository: UserRepository,
    val socketRepository: SocketRepository,
) : ViewModel() {


    val favorite = mutableStateOf(userRepository.isLoggedIn())
    /**
     * Every state starts as OutcomeEmpty and stays so until its first request emits.
     */
    val symbolInfoState = mutableStateOf<Outcome>(OutcomeEmpty)
    val chartState = mutableStateOf<Outcome>(OutcomeEmpty)
    val portfolioState = mutableStateOf<Outcome>(OutcomeEmpty)

    private var candleChartJob: Job? = null

    init {
        handleEvent(IsUserLoggedIn)
    }


    fun handleEvent(event: SymbolDetailAction) {
        when (event) {
            is IsUserLoggedIn -> {
                favorite.value = userRepository.isLoggedIn()
            }

            is GetSymbolsItem -> {
                // Not tracked or cancelled: each GetSymbolsItem starts another collection writing
                // to the same state.
                viewModelScope.launch {
                    getSymbolInfo(event.symbol)
                }
            }

            is GetCandleChart -> {
                // The chart flow is held open by stateIn, so without this cancel an older
                // interval's collector would keep writing to chartState next to the new one.
                candleChartJob?.cancel()
                candleChartJob = viewModelScope.launch {
                    getCandleChart(event.interval, event.symbol, event.limit)
                }
            }

            is GetSymbolPortfolio -> {
                // Like GetSymbolsItem, each request launches a new collection and none are
                // cancelled.
                viewModelScope.launch {
                    getPairCoinPortfolio(event.asset, event.market)
                }
            }
        }
    }

    // Listens for live rolling prices of the given symbol
    fun subscribeTicker(symbol: String) {
        viewModelScope.launch {
            // Subscribe before collecting, because collect suspends while messages arrive.
            socketRepository.subscribe("ticker.$symbol", true)
            // The collector filters each message map down to this symbol, so one socket stream
            // serves any symbol.
            socketRepository.incomingMessages.collect(SymbolDetailRollingPriceCollector(this@SymbolDetailViewModel, symbol))
        }
    }


    private suspend fun getSymbolInfo(symbolName: String) {
        exchangeRepository.getSymbolInfo(symbolName).collect(SymbolDetailCollector(this@SymbolDetailViewModel, symbolName))
    }

    private suspend fun getCandleChart(interval: String, symbol: String, limit: String) {
        // stateIn keeps only the latest candle result and never completes. This coroutine stays
        // suspended until a new chart request replaces it or the scope ends.
        coroutineScope {
            marketRepository.getCandleFlow(interval, symbol, limit).stateIn(this)
                .collect(SymbolDetailChartCollector(this@SymbolDetailViewModel, interval))
        }
    }

    private suspend fun getPairCoinPortfolio(asset: String, market: String) {
        // combine waits until both portfolio flows have emitted once. After that, each new value
        // from either side emits a pair with the other side's latest value.
        combine(
            portfoliosRepository.getSymbolPortfolio(asset),
            portfoliosRepository.getSymbolPortfolio(market)
        ) { assetPortfolio, marketPortfolio -> Pair(assetPortfolio, marketPortfolio) }
            .collect(SymbolDetailCoinPortfolioCollector(this@SymbolDetailViewModel))
    }

}
