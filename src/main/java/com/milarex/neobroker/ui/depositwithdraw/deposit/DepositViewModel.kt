package com.milarex.neobroker.ui.depositwithdraw.deposit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.bcclient.model.TetherLandCard
import com.qualavia.bcclient.repository.BcClientRepository
import com.qualavia.exchange.repository.ExchangeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import settings.SettingRepository
import app.state.Outcome
import app.state.OutcomeEmpty

@HiltViewModel
class DepositViewModel @Inject constructor(
    val bcClientRepository: BcClientRepository,
    val settingRepository: SettingRepository,
    val exchangeRepository: ExchangeRepository
) : ViewModel() {

    // ── State holders ──────────────────────────────────────
    val depositResult : MutableState<Outcome> = mutableStateOf(OutcomeEmpty)

    val rialInfoResult = mutableStateOf<Outcome>(OutcomeEmpty)

    val accountsResult = mutableStateOf<Outcome>(OutcomeEmpty)

    val sheetResult = mutableStateOf<Outcome>(OutcomeEmpty)

    val assetState = mutableStateOf<Outcome>(OutcomeEmpty)

    /**
     * Asks for the deposit result of this factor number. Results reach rialInfoResult through
     * StateCollector branch 0.
     */
    fun depositRialInfo(factorNumber: String) {
        viewModelScope.launch {
            depositRialInfoFlow(factorNumber)
        }
    }

    /**
     * Results land in accountsResult through DepositStateCollector kind 0. Each call starts
     * another collection, which runs until it completes or viewModelScope is cancelled.
     */
    fun depositRial(amount: Int, tetherLandCard: TetherLandCard) {
        viewModelScope.launch {
            depositRialFlow(this, amount, tetherLandCard)
        }
    }

    companion object
}
