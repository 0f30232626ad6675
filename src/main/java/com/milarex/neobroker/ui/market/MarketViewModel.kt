/*
 * Builds the market list by gathering an exchange overview, rolling prices and, for a logged-in
 * user, favourite coins, then merging them into one result. getFullListData runs from init and
 * picks a branch from the login check. It combines the source state flows into loginState with an
 * eager stateIn, then starts the fetches, whose flows are collected by MarketStateCollector
 * instances that receive this view model and a number. Each merged value is copied into
 * errorState, and a successful merge also fills selectedItemState and pendingState from the
 * overview's configs. getContents runs only when called, because init does not start it.
 */
package com.milarex.neobroker.ui.market

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.Error
import app.state.Loading
import app.state.OutcomeEmpty
import app.state.Result
import app.state.Success
import com.qualavia.content.repository.ContentRepository
import com.qualavia.exchange.model.ExchangeOverview
import com.qualavia.exchange.model.RollingPrice
import com.qualavia.exchange.repository.ExchangeRepository
import com.qualavia.market.repository.MarketRepository
import com.qualavia.user.repository.UserRepository
import com.qualavia.watchlist.model.Coin
import com.qualavia.watchlist.repository.WatchListRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import settings.SettingRepository

class MarketViewModel @Inject constructor(
    val userRepository: UserRepository,
    val marketRepository: MarketRepository,
    val settingRepository: SettingRepository,
    val exchangeRepository: ExchangeRepository,
    val watchListRepository: WatchListRepository,
    val contentRepository: ContentRepository,
) : ViewModel() {
    /**
     * The combine reads this flow's value as the ExchangeOverview result and exchangeState's value
     * as the price map.
     */
    val loadingState = MutableStateFlow<Any>(Loading)
    val exchangeState = MutableStateFlow<Any>(Loading)
    val watchListState = MutableStateFlow<Any>(Loading)
    /**
     * Seeded from the login check at construction and re-emitted by getFullListData. Each combine
     * branch yields Success only while this value matches that branch, so a mismatch leaves the
     * merge at Loading unless a source failed.
     */
    val userProfileState = MutableStateFlow<Boolean>(userRepository.isLoggedIn())
    /**
     * Stays null until getFullListData sets Loading, then receives each merged Loading, Error or
     * Success.
     */
    val errorState = MutableStateFlow<Any?>(null)
    val selectedItemState = MutableStateFlow<Any?>(null)
    val pendingState = MutableStateFlow<Any?>(null)
    val contentsState = MutableStateFlow<Any>(Loading)
    val filterState = MutableStateFlow<Any>(OutcomeEmpty)
    /**
     * Stays null until getFullListData assigns it, and each call replaces the previous combined
     * flow.
     */
    var loginState: StateFlow<Result?>? = null
    init {
        getFullListData()
    }

    private suspend fun getDataWhenUserLoggedIn() {
        // Each collect suspends until its flow completes, so overview, prices and favourites are
        // fetched one after another, not in parallel.
        exchangeRepository.getExchangeOverview().collect(MarketStateCollector(this@MarketViewModel, 1))
        marketRepository.getRollingPriceFlow(null).collect(MarketStateCollector(this@MarketViewModel, 4))
        watchListRepository.getFavoriteCoins().collect(MarketStateCollector(this@MarketViewModel, 5))
    }
    /**
     * Same as the logged-in path without favourites, so watchListState is not fed here.
     */
    private suspend fun getDataWhenUserNotLoggedIn(){
        exchangeRepository.getExchangeOverview().collect(MarketStateCollector(this@MarketViewModel, 1))
        marketRepository.getRollingPriceFlow(null).collect(MarketStateCollector(this@MarketViewModel, 4))
    }

    fun getContents() {
        viewModelScope.launch {
            val language = settingRepository.getLanguage()
            contentRepository.getContents("app_market", language)
                // The slideshow media of the market banners go to filterState.
                .collect(MarketStateCollector(this@MarketViewModel, 0))
        }
    }

    fun getFullListData() {
        viewModelScope.launch {

            // The login check is made once per call, so a later login change needs another call.
            val isLoggedIn = userRepository.isLoggedIn()
            if (isLoggedIn) {
                userProfileState.emit(true)
                errorState.emit(Loading)
                // Success needs all three sources to succeed and the user to still be flagged as
                // logged in. Otherwise the first Error in the order overview, prices, watch list
                // wins, else Loading. Example: overview Loading and watch list Error gives the
                // watch list Error.
                loginState = combine(
                    loadingState,
                    exchangeState,
                    watchListState
                ) { symbolsInfoResult, pricesResult, watchListResult ->
                    if (symbolsInfoResult is Success && pricesResult is Success && watchListResult is Success && userProfileState.value) {
                        val data = symbolsInfoResult.data as ExchangeOverview?
                        selectedItemState.update { data!!.configs?.translatedMarkets!! }
                        pendingState.update { data!!.configs?.markets }
                        // Only symbols with isPublic true enter the list, and they are changed in
                        // place, so the overview's own symbol objects carry the price and
                        // favourite flag.
                        val listData = data?.symbols?.filter { it.isPublic }

                        // Each item takes the second value of the first pair whose key equals its
                        // symbol. Example: pair ("A", p) gives item "A" price p, and an item
                        // without a pair gets null.
                        val prices =
                            (pricesResult.data as Map<String, RollingPrice>?)?.toList()?.toMutableList()

                        listData?.forEach { item ->
                            item.rollingPrice =
                                prices?.find { item.symbol == it?.first }?.second
                            // Here isFavorite is only set to true, for symbols in the favourite
                            // list, and is never cleared.
                            val watchLists = watchListResult.data as List<Coin>?
                            watchLists?.forEach { watchListItem ->
                                if (item.symbol == watchListItem.symbol) item.isFavorite = true
                            }
                        }
                        Success(listData)

                    } else if (symbolsInfoResult is Error) {
                        Error(symbolsInfoResult.exception, symbolsInfoResult.errorCode)
                    } else {
                        if (pricesResult is Error) {
                            Error(pricesResult.exception, pricesResult.errorCode)
                        } else if (watchListResult is Error) {
                            Error(watchListResult.exception, watchListResult.errorCode)
                        } else {
                            Loading
                        }
                    }
                }.stateIn(scope = viewModelScope, SharingStarted.Eagerly, null)
                // This coroutine stays suspended here until all three fetches return.
                getDataWhenUserLoggedIn()

            } else {
                userProfileState.emit(false)
                errorState.emit(Loading)
                // Guest merge: Success needs overview and prices only, and errors are checked
                // overview first, then prices.
                loginState =
                    combine(loadingState, exchangeState) { symbolsInfoResult, pricesResult ->
                        if (symbolsInfoResult is Success && pricesResult is Success && !userProfileState.value) {
                            val data = symbolsInfoResult.data as ExchangeOverview?
                            val listData = data?.symbols?.filter { it.isPublic }

                            val prices =
                                (pricesResult.data as Map<String, RollingPrice>?)?.toList()?.toMutableList()
                            // Every public item is reset to false, so flags left by an earlier
                            // logged-in merge on the same objects are cleared.
                            listData?.forEach { item ->
                                item.isFavorite = false
                                item.rollingPrice =
                                    prices?.find { item.symbol == it?.first }?.second

                            }
                            selectedItemState.update { data!!.configs?.translatedMarkets!! }
                            pendingState.update { data!!.configs?.markets }
                            Success(listData)
                        } else if (symbolsInfoResult is Error) {
                            Error(symbolsInfoResult.exception, symbolsInfoResult.errorCode)
                        } else if (pricesResult is Error) {
                            Error(pricesResult.exception, pricesResult.errorCode)
                        } else {
                            Loading
                        }
                    }.stateIn(scope = viewModelScope, SharingStarted.Eagerly, null)
                getDataWhenUserNotLoggedIn()
            }
            // Reached only after the fetch calls return. The eager stateIn keeps loginState
            // current in the meantime, and this collect then copies each non-null value into
            // errorState.
            loginState?.collect {
                // The combined list (or its loading/error state) is what the screen reads.
                when (it) {
                    is Loading -> errorState.value = it
                    is Error -> errorState.value = it
                    is Success -> errorState.value = it
                    // null is only the stateIn initial value before the first combined emission.
                    null -> {}
                }
            }
        }
    }
}
