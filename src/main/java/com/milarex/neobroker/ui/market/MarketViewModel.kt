package com.milarex.neobroker.ui.market

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.Error
import app.state.Loading
import app.state.Success
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MarketViewModel() : ViewModel() {

    fun getContents() {
        viewModelScope.launch {
            val language = settingRepository.getLanguage()
            contentRepository.getContents("app_market", language)
                .collect {
                    when (it) {
                        is Loading -> {}
                        is Error -> {}
                        is Success -> {
                            val data = it.data
                            // Type arguments are erased at runtime, so only MaxDaxDataResponse
                            // itself is checked.
                            if (data is MaxDaxDataResponse<List<ItemsItem>?>) {
                                val items = data.data
                                // Picks the enabled, showable banner with the highest priority,
                                // where null counts as 0 and ties keep the first. If none match,
                                // contentState is left unchanged.
                                items?.filter { marketMessage ->
                                    (marketMessage?.type?.isAllowToShow() == true && marketMessage.data != null && marketMessage.isEnabled)
                                }?.maxByOrNull { it?.priority ?: 0 }
                                    ?.let {banner->
                                        contentState.value = banner
                                    }
                            }
                        }
                    }
                }
        }
    }

    fun getFullListData() {
        viewModelScope.launch {

            val isLoggedIn = userRepository.isLoggedIn()
            if (isLoggedIn) {
                // This is emitted before combine so the userProfileState.value check matches this
                // branch.
                userProfileState.emit(true)
                errorState.emit(Loading)
                // The flow starts at once and holds null until the first combined result. combine
                // emits only after all three sources have emitted at least once.
                loginState = combine(
                    loadingState,
                    exchangeState,
                    watchListState
                ) { symbolsInfoResult, pricesResult, watchListResult ->
                    if (symbolsInfoResult is Success && pricesResult is Success && watchListResult is Success && userProfileState.value) {
                        val data = symbolsInfoResult.data
                        // A Success must carry data with configs.marketTypesList set, or this
                        // throws.
                        selectedItemState.update { data!!.configs?.marketTypesList!! }
                        pendingState.update { data!!.configs?.marketList }
                        val listData = data?.symbols?.filter { it.isPublic }

                        val prices =
                            pricesResult.data?.toList()?.toMutableList()

                        // Symbols with no price entry get a null rollingPrice. isFavorite is only
                        // ever set true here, never cleared.
                        listData?.forEach { item ->
                            item.rollingPrice =
                                prices?.find { item.symbol == it?.first }?.second
                            val watchLists = watchListResult.data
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
                getDataWhenUserLoggedIn()

            } else {
                userProfileState.emit(false)
                errorState.emit(Loading)
                loginState =
                    combine(loadingState, exchangeState) { symbolsInfoResult, pricesResult ->
                        if (symbolsInfoResult is Success && pricesResult is Success && !userProfileState.value) {
                            val data = symbolsInfoResult.data
                            val listData = data?.symbols?.filter { it.isPublic }

                            val prices =
                                pricesResult.data?.toList()?.toMutableList()
                            // The guest path clears isFavorite on every item.
                            listData?.forEach { item ->
                                item.isFavorite = false
                                item.rollingPrice =
                                    prices?.find { item.symbol == it?.first }?.second

                            }
                            selectedItemState.update { data!!.configs?.marketTypesList!! }
                            pendingState.update { data!!.configs?.marketList }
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
            // StateFlow collection never completes, so this coroutine stays suspended until
            // viewModelScope is cancelled.
            loginState?.collect {
                when (it) {
                    is Loading -> {}
                    is Error -> {}
                    is Success -> {}
                }
            }
        }
    }
}
