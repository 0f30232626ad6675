package com.milarex.neobroker.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.state.Loading
import app.state.Outcome
import app.state.OutcomeSuccess as Success
import com.qualavia.exchange.repository.ExchangeRepository
import com.qualavia.exchange.repository.getExchangeOverview
import com.qualavia.market.repository.MarketRepository
import com.qualavia.market.repository.getRollingPriceFlow
import settings.SettingRepository
import com.qualavia.user.repository.UserRepository
import com.qualavia.watchlist.repository.WatchListRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MarketViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val marketRepository: MarketRepository,
    settingRepository: SettingRepository,
    private val exchangeRepository: ExchangeRepository,
    private val watchListRepository: WatchListRepository
) : ViewModel() {

    val exchangeState: MutableStateFlow<Outcome<Exchange?>> = MutableStateFlow(Loading)
    val marketState: MutableStateFlow<Outcome<List<Market?>>> = MutableStateFlow(Loading)
    val watchListState: MutableStateFlow<Outcome<Boolean?>> = MutableStateFlow(Loading)
    lateinit var marketDataFlow: StateFlow<RollingMarketResponse?>
    /**
     * This is read once at construction, and later login changes do not update it here.
     */
    val loggedInState: MutableStateFlow<Boolean?> = MutableStateFlow(userRepository.isLoggedIn())
    val marketItemsState: MutableStateFlow<RollingMarketResponse?> = MutableStateFlow(null)
    val userDataState: MutableStateFlow<Outcome<UserData?>?> = MutableStateFlow(null)
    val selectedItemState: MutableStateFlow<Market?> = MutableStateFlow(null)
    val loadingState: MutableStateFlow<Outcome<Boolean?>> = MutableStateFlow(Loading)

    init {
        viewModelScope.launch {
            getFullListData()
        }
    }

    /**
     * The branch is chosen once, so logging in afterwards does not switch this ViewModel to the
     * favourites path.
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

        // The first price emission clears loading, before the favourites stage starts.
        marketRepository.getRollingPriceFlow().collect {
            loadingState.emit(Success(false))
            marketItemsState.emit(it)
        }

        watchListRepository.getFavoriteCoins().collect {
            // A null favourites result puts userDataState back to null.
            if (it == null) {
                userDataState.emit(null)
            } else if (it.pairs.isNullOrEmpty() || it.pairs.count() < MAX_FAVORITE_COINS_SHOWN) {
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
            // This runs for every favourites emission, including null ones.
            loadingState.emit(Success(false))
        }
    }

    /**
     * This path never sets userDataState, so it stays null for logged-out users.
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
}
