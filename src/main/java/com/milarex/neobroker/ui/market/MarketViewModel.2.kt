/*
 * Loads market screen data by launching a coroutine at construction that picks repository flows by
 * login status and hands each flow's values to a MarketStateCollector holding this view model and
 * a numeric tag. Section state lives in the public MutableStateFlow fields, which start at
 * Loading, and contents load only when getContents is called.
 */
package com.milarex.neobroker.ui.market

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.content.repository.ContentRepository
import com.qualavia.exchange.repository.ExchangeRepository
import com.qualavia.exchange.repository.getExchangeOverview
import com.qualavia.market.repository.MarketRepository
import com.qualavia.user.repository.UserRepository
import com.qualavia.watchlist.repository.WatchListRepository
import settings.SettingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.state.Loading
import app.state.OutcomeEmpty

class MarketViewModel @Inject constructor(
    val userRepository: UserRepository,
    val marketRepository: MarketRepository,
    val settingRepository: SettingRepository,
    val exchangeRepository: ExchangeRepository,
    val watchListRepository: WatchListRepository,
    val contentRepository: ContentRepository,
) : ViewModel() {
    val loadingState = MutableStateFlow<Any>(Loading)
    val exchangeState = MutableStateFlow<Any>(Loading)
    val watchListState = MutableStateFlow<Any>(Loading)
    /**
     * Read once from isLoggedIn at construction, and nothing here updates it afterwards.
     */
    val userProfileState = MutableStateFlow<Boolean>(userRepository.isLoggedIn())
    val errorState = MutableStateFlow<String?>(null)
    val selectedItemState = MutableStateFlow<Long?>(null)
    val pendingState = MutableStateFlow<Boolean?>(null)
    val contentsState = MutableStateFlow<Any>(Loading)
    val filterState = MutableStateFlow<Any>(OutcomeEmpty)
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var loginState: StateFlow<UserState>
    /**
     * Placed after the state fields, so they are all initialized before the load starts writing to
     * them.
     */
    init {
        getFullListData()
    }

    private suspend fun getDataWhenUserLoggedIn() {
        // Each collect suspends until its flow completes, so the rolling price flow starts only
        // after the overview flow ends, and the favourites flow starts after that.
        exchangeRepository.getExchangeOverview().collect(MarketStateCollector(this@MarketViewModel, 1))
        marketRepository.getRollingPriceFlow(null).collect(MarketStateCollector(this@MarketViewModel, 4))
        watchListRepository.getFavoriteCoins().collect(MarketStateCollector(this@MarketViewModel, 5))
    }
    /**
     * Runs the same sequence as the logged-in path, minus the favourite coins.
     */
    private suspend fun getDataWhenUserNotLoggedIn(){
        exchangeRepository.getExchangeOverview().collect(MarketStateCollector(this@MarketViewModel, 1))
        marketRepository.getRollingPriceFlow(null).collect(MarketStateCollector(this@MarketViewModel, 4))
    }

    fun getContents() {
        viewModelScope.launch {
            contentRepository.getContents().collect { contentsState.value = it }
        }
    }

    fun getFullListData() {
        viewModelScope.launch {
            // Login status is read on each call, so a later call can take a different path.
            if (userRepository.isLoggedIn()) getDataWhenUserLoggedIn() else getDataWhenUserNotLoggedIn()
        }
    }

    companion object
}
