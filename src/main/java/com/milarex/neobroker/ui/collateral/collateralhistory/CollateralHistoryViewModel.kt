/*
 * Holds the Compose-observable Outcome states for the collateral history screen and starts the
 * load that fills result. getCollateralHistoryInfo merges the asset list with the filtered
 * collateral items and hands each pair to CollateralAssetsCollector in branch 0. All five states
 * start as OutcomeEmpty. The other states are written by collectors such as
 * CollateralStateCollector.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.collateral.repository.CollateralRepository
import com.qualavia.collateral.repository.CollateralRepositoryHelper
import com.qualavia.exchange.repository.ExchangeRepository
import com.qualavia.user.repository.UserRepository
import app.state.Outcome
import app.state.OutcomeEmpty
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class CollateralHistoryViewModel
@Inject
constructor(
    val collateralRepository: CollateralRepository,
    val exchangeRepository: ExchangeRepository,
    val userRepository: UserRepository
) : ViewModel() {
    // Written by branch 0 of CollateralAssetsCollector after each combined emission.
    var result: Outcome by mutableStateOf<Outcome>(
        OutcomeEmpty
    )
    var assetsState: Outcome by
        mutableStateOf<Outcome>(
            OutcomeEmpty
        )
    var historyState: Outcome by
        mutableStateOf<Outcome>(
            OutcomeEmpty
        )
    // Kept as the MutableState itself rather than a delegated property, so writers set
    // detailState.value, as CollateralStateCollector does.
    val detailState =
        mutableStateOf<Outcome>(
            OutcomeEmpty
        )
    val infoState =
        mutableStateOf<Outcome>(
            OutcomeEmpty
        )

    // A null status or provider sends no filter; the first page of ten items is asked for.
    fun getCollateralHistoryInfo(
        status: String? = null,
        provider: String? = null
    ) {
        // combine waits until both flows have emitted once, then emits again on each new value
        // from either, paired with the latest value of the other. The coroutine is cancelled when
        // the ViewModel is cleared, and each call starts its own collection.
        viewModelScope.launch {
            // Pair the asset list with the history so each item can get its asset details
            combine(
                exchangeRepository.getAssets(),
                CollateralRepositoryHelper.collateralItems(collateralRepository, status, provider)
            ) { assetsResult, collateralResult ->
                assetsResult to collateralResult
            }.collect(CollateralAssetsCollector(this@CollateralHistoryViewModel, 0))
        }
    }
}
