/*
 * Builds the market asset list by combining exchange symbols, rolling prices and, for a logged-in
 * user, the watch list into one eagerly shared state flow stored in marketDataFlow. The login
 * check picks which branch runs and sets loggedInState, and each combine lambda checks that flag
 * again, so a result from the other mode stays Loading. Each branch first sets marketDataFlow,
 * then calls its data-loading method, then collects the flow. That collection caches every
 * successful list in originalAssets. A StateFlow never completes, so the call suspends until its
 * coroutine is cancelled.
 */
package com.milarex.neobroker.ui.home

import androidx.lifecycle.viewModelScope
import com.qualavia.exchange.model.SymbolsItem
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.state.Error
import app.state.Loading
import app.state.Success
import timber.log.Timber

suspend fun com.milarex.neobroker.ui.home.MarketViewModel.getFullListData() {
    if (userRepository.isLoggedIn()) {
        loggedInState.emit(true)
        userDataState.emit(Loading)
        // combine emits only after all three sources have emitted once, and stateIn starts with
        // null, so collectors first see null.
        marketDataFlow = combine(
            exchangeState, marketState, watchListState
        ) { exchangeData, marketData, watchListData ->
            if (exchangeData is Success && marketData is Success && watchListData is Success
                && loggedInState.value == true
            ) {
                // Both `!!` operators throw if the exchange data or its configs are null.
                marketItemsState.update {
                    exchangeData.data!!.configs?.getMarketTypesList()!!
                }
                selectedItemState.update { exchangeData.data!!.configs?.getMarketList() }
                val assetList =
                    exchangeData.data?.getSymbols()?.filter { it.isPublic }?.toMutableList() as ArrayList<SymbolsItem>?
                val priceList = marketData.data?.toList()?.toMutableList()
                assetList?.forEach {
                    // The price is looked up by symbol in the market pairs, for example ("BTCUSD",
                    // p) gives p to the asset BTCUSD; a symbol with no pair gets null.
                    it.rollingPrice =
                        priceList?.find { s -> s.first == it.getSymbol() }?.second

                    // Mark the asset as favorite when it is in the user's watch list
                    watchListData.data?.forEach { item ->
                        if (it.getSymbol() == item.getSymbol()) {
                            // This only sets favourites to true and never back to false, so
                            // favourites are never cleared here.
                            it.setFavorite(true)
                        }
                    }
                }
                Success(data = assetList)
            } else if (exchangeData is Error) {
                // Errors are checked in a fixed order (exchange, then market, then watch list), so
                // only the first failing source's error is reported.
                Error(exchangeData.exception, exchangeData.errorCode)
            } else if (marketData is Error) {
                Error(marketData.exception, marketData.errorCode)
            } else if (watchListData is Error) {
                Error(watchListData.exception, watchListData.errorCode)
            } else {
                Loading
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
        // This runs only after marketDataFlow is assigned and already shared eagerly.
        getDataWhenUserLoggedIn()
        marketDataFlow?.collect {
            when (it) {
                is Success -> {
                    Timber.d("get symbols from ApiListState")
                    // The list is filtered on isPublic again before it is cached as
                    // originalAssets.
                    originalAssets = it.data?.filter { item -> item.isPublic }
                        ?.toMutableList() as ArrayList<SymbolsItem>?
                }
                is Error -> {}
                else -> {}
            }
        }
    } else {
        loggedInState.emit(false)
        userDataState.emit(Loading)
        marketDataFlow = combine(
            exchangeState, marketState
        ) { exchangeData, marketData ->
            if (exchangeData is Success && marketData is Success && loggedInState.value == false) {
                val assetList =
                    exchangeData.data?.getSymbols()?.filter { it.isPublic }?.toMutableList() as ArrayList<SymbolsItem>?
                val priceList = marketData.data?.toList()?.toMutableList()
                assetList?.forEach {
                    // Logged-out users have no watch list, so every favourite flag is cleared.
                    it.setFavorite(false)
                    it.rollingPrice =
                        priceList?.find { s -> s.first == it.getSymbol() }?.second
                }
                marketItemsState.update {
                    exchangeData.data!!.configs?.getMarketTypesList()!!
                }
                selectedItemState.update { exchangeData.data!!.configs?.getMarketList() }
                Success(data = assetList)
            } else if (exchangeData is Error) {
                Error(exchangeData.exception, exchangeData.errorCode)
            } else if (marketData is Error) {
                Error(marketData.exception, marketData.errorCode)
            } else {
                Loading
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
        // This mirrors the logged-in branch, but without the watch-list source.
        getDataWhenUserNotLoggedIn()
        marketDataFlow?.collect {
            when (it) {
                is Success -> {
                    Timber.d("get symbols from ApiListState")
                    originalAssets = it.data?.filter { item -> item.isPublic }
                        ?.toMutableList() as ArrayList<SymbolsItem>?
                }
                is Error -> {}
                else -> {}
            }
        }
    }
}
