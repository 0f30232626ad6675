/*
 * Holds four Compose states for the trade screen, each starting as OutcomeEmpty, and fills them by
 * launching flow collections in viewModelScope. Those collections therefore end when the view
 * model is cleared. Symbol info, the portfolio pair and depth go through TradeStateCollector with
 * tags 1, 0 and 2. Rolling price, market orders and ticker are passed to TradeFlowCollector. Each
 * call launches a new collection, so calling one twice leaves both collections running. Socket
 * topics are opened with subscribe(topic, true), and onCleared calls subscribe with an empty topic
 * and false.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.Outcome
import app.state.OutcomeEmpty
import com.qualavia.exchange.repository.ExchangeRepository
import com.qualavia.market.repository.MarketRepository
import com.qualavia.portfolios.repository.PortfoliosRepository
import com.qualavia.socket.repository.SocketRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class TradeViewModel @Inject constructor(
    private val exchangeRepository: ExchangeRepository,
    private val marketRepository: MarketRepository,
    private val portfoliosRepository: PortfoliosRepository,
    private val socketRepository: SocketRepository,
) : ViewModel() {

    /**
     * Set by TradeStateCollector tag 2 to a Pair of built bids and asks.
     */
    val depthState = mutableStateOf<Outcome>(OutcomeEmpty)
    val symbolInfoState = mutableStateOf<Outcome>(OutcomeEmpty)
    val rollingPriceState = mutableStateOf<Outcome>(OutcomeEmpty)
    /**
     * Holds the Pair of asset and market data once both requests succeed.
     */
    val pairPortfolioState = mutableStateOf<Outcome>(OutcomeEmpty)


    /**
     * Load rolling price
     */
    fun getRollingPrice(symbol: String) {
        viewModelScope.launch {
            marketRepository.getSymbolRollingPriceFlow(symbol).collect(TradeFlowCollector(
                this@TradeViewModel, symbol, 1
            ))
        }
    }

    /**
     * Load symbol info
     */
    fun getSymbolInfo(symbol: String) {
        viewModelScope.launch {
            // Tag 1 maps each Result into symbolInfoState.
            exchangeRepository.getSymbolInfo(symbol).collect(TradeStateCollector(this@TradeViewModel, 1))
        }
    }

    /**
     * Load market order
     */
    fun getMarketOrder(symbol: String, limit: String) {
        viewModelScope.launch {
            marketRepository.getMilarexMarketOrder(symbol, limit).collect(TradeFlowCollector(this@TradeViewModel, symbol, 0))
        }
    }

    /**
     * Subscribe depth
     */
    fun subscribeDepth(symbol: String) {
        viewModelScope.launch {
            socketRepository.run {
                // Subscribes before collecting, and tag 2 casts every outgoingMessages value to
                // BidsAsks.
                subscribe("depth_25.$symbol", true)
                outgoingMessages.collect(TradeStateCollector(this@TradeViewModel, 2))
            }
        }
    }

    fun getPairCoinPortfolio(asset: String, market: String) {
        viewModelScope.launch {
            // Combine emits only after both flows have emitted once, then on every later emission
            // from either one, pairing the latest values. For example, Loading from the asset flow
            // and Loading from the market flow give Pair(Loading, Loading), which becomes
            // OutcomeLoading.
            combine(
                portfoliosRepository.getSymbolPortfolio(asset),
                portfoliosRepository.getSymbolPortfolio(market)
            ) { _pair1, _pair2 ->
                return@combine Pair(_pair1, _pair2)
            }.collect(
                TradeStateCollector(this@TradeViewModel, 0)
            )
        }
    }

    /**
     * Subscribe ticker
     */
    fun subscribeTicker(symbol: String?) {
        viewModelScope.launch {
            socketRepository.run {
                // A null symbol subscribes to the wildcard ticker topic instead of a single
                // symbol.
                if (symbol != null) {
                    subscribe("ticker.$symbol", true)
                } else {
                    subscribe("ticker.*", true)
                }
                incomingMessages.collect(
                    TradeFlowCollector(symbol, this@TradeViewModel)
                )
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Sends subscribe with an empty topic and false when the view model is cleared.
        socketRepository.subscribe("", false)
    }
}
