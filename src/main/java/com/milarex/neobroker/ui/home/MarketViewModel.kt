/*
 * Loads market data once, on construction, and picks one of two sequences by whether the user is
 * logged in at that moment. Both sequences write the exchange overview into exchangeState, then
 * write each rolling price result into marketItemsState, setting loadingState to Success(false)
 * each time. The logged-in sequence then derives userDataState from the favourite coins.
 */
package com.milarex.neobroker.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.exchange.model.MarketType
import com.qualavia.exchange.repository.ExchangeRepository
import com.qualavia.market.repository.MarketRepository
import settings.SettingRepository
import com.qualavia.user.repository.UserRepository
import com.qualavia.watchlist.model.Coin
import com.qualavia.watchlist.repository.WatchListRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MarketViewModel @Inject constructor(
    val userRepository: UserRepository,
    private val marketRepository: MarketRepository,
    settingRepository: SettingRepository,
    private val exchangeRepository: ExchangeRepository,
    private val watchListRepository: WatchListRepository
) : ViewModel() {

    val exchangeState: MutableStateFlow<Result> = MutableStateFlow(Loading)
    val marketState: MutableStateFlow<Result> = MutableStateFlow(Loading)
    val watchListState: MutableStateFlow<Result> = MutableStateFlow(Loading)
    lateinit var marketDataFlow: StateFlow<Result?>
    /**
     * Read once at construction; nothing here updates it if the login status changes later.
     */
    val loggedInState: MutableStateFlow<Boolean?> = MutableStateFlow(userRepository.isLoggedIn())
    /**
     * Null until the rolling price flow first emits.
     */
    val marketItemsState: MutableStateFlow<Result?> = MutableStateFlow(null)
    /**
     * In this class only the logged-in sequence writes this, so it stays null for a logged-out
     * user.
     */
    val userDataState: MutableStateFlow<Result?> = MutableStateFlow(null)
    val selectedItemState: MutableStateFlow<MarketType?> = MutableStateFlow(null)
    val loadingState: MutableStateFlow<Result> = MutableStateFlow(Loading)

    init {
        viewModelScope.launch {
            getFullListData()
        }
    }

    /**
     * The branch is chosen once; logging in or out afterwards does not switch to the other
     * sequence.
     */
    private suspend fun getFullListData() {
        if (userRepository.isLoggedIn()) {
            getDataWhenUserLoggedIn()
        } else {
            getDataWhenUserNotLoggedIn()
        }
    }

    // Each collection runs to completion before the next one starts.
    internal suspend fun getDataWhenUserLoggedIn() {
        exchangeRepository.getExchangeOverview().collect {
            exchangeState.value = it
        }

        marketRepository.getRollingPriceFlow().collect {
            // loadingState is set on every price emission, not only the first.
            loadingState.emit(Success(false))
            marketItemsState.emit(it)
        }

        watchListRepository.getFavoriteCoins().collect {
            // The favourite coins of a success; Loading and Error carry none.
            val pairs = (it as? Success)?.data as List<Coin>?
            if (it == null) {
                // A null result clears the user data rather than keeping the previous value.
                userDataState.emit(null)
            } else if (pairs.isNullOrEmpty() || pairs.count() < MAX_FAVORITE_COINS_SHOWN) {
                watchListRepository.checkFavoriteCoinExist()
                userDataState.emit(
                    Success(
                        UserData(
                            isUserLoggedIn = true,
                            isEnableToAddToFavoriteList = true
                        )
                    )
                )
            } else {
                userDataState.emit(
                    Success(
                        UserData(
                            isUserLoggedIn = true,
                            isEnableToAddToFavoriteList = false
                        )
                    )
                )
            }
            loadingState.emit(Success(false))
        }
    }

    /**
     * This is the logged-in sequence without the favourite coin step, so userDataState is never
     * written here.
     */
    internal suspend fun getDataWhenUserNotLoggedIn() {
        exchangeRepository.getExchangeOverview().collect {
            exchangeState.value = it
        }

        marketRepository.getRollingPriceFlow().collect {
            loadingState.emit(Success(false))
            marketItemsState.emit(it)
        }
    }

    companion object {
        /**
         * Below this many favourite coins, more may be added to the favourites.
         */
        const val MAX_FAVORITE_COINS_SHOWN = 10
    }
}
