/*
 * Holds the withdraw flow's state as Compose MutableState fields of Outcome, each starting at
 * OutcomeEmpty. The screen reads these fields and writes some of them back to OutcomeEmpty after
 * handling a failure. Fetches run in viewModelScope coroutines, so they are cancelled when the
 * view model is cleared. trackWithdraw reports a finished withdrawal to analytics outside debug
 * builds.
 */
package com.milarex.neobroker.ui.depositwithdraw.withdraw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsRepository
import app.analytics.AppEnvironment
import app.state.Outcome
import app.state.OutcomeEmpty
import com.google.firebase.analytics.FirebaseAnalytics
import com.qualavia.analytic.model.MetrixAnalyticsEvents
import com.qualavia.analytic.model.MilarexAnalyticsEvents
import com.qualavia.bcclient.model.WithdrawalRialResponse
import com.qualavia.bcclient.repository.BcClientRepository
import com.qualavia.exchange.repository.ExchangeRepository
import com.qualavia.portfolios.repository.PortfoliosRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ir.dorravo.t_2
import kotlinx.coroutines.launch
import util.StringHelper

@HiltViewModel
class WithdrawViewModel @Inject constructor(
    val bcClientRepository: BcClientRepository,
    val portfoliosRepository: PortfoliosRepository,
    val exchangeRepository: ExchangeRepository,
    val analyticsRepository: AnalyticsRepository
) : ViewModel() {

    /**
     * These are public MutableState fields so the screen can reset outcomes directly, as it does
     * for exchangeRateState, balanceState and withdrawSumState.
     */
    val selectedPairState: MutableState<Outcome> = mutableStateOf(OutcomeEmpty)
    val withdrawSumState: MutableState<Outcome> = mutableStateOf(OutcomeEmpty)
    val exchangeRateState: MutableState<Outcome> = mutableStateOf(OutcomeEmpty)
    val balanceState: MutableState<Outcome> = mutableStateOf(OutcomeEmpty)
    val portfolioState: MutableState<Outcome> = mutableStateOf(OutcomeEmpty)
    val assetState: MutableState<Outcome> = mutableStateOf(OutcomeEmpty)

    fun getPairCoinPortfolio() {
        // The pair coin is fixed to IRR. Each call launches its own coroutine, so overlapping
        // calls finish independently and the last to return sets portfolioState.
        val pairCoin = "IRR"
        viewModelScope.launch {
            collectPairCoinPortfolio(this, pairCoin)
        }
    }

    /** Logs a done withdrawal as the KYC receipt logs its event (SejamReceiptRequestCallback). */
    fun trackWithdraw(response: WithdrawalRialResponse) {
        val appEnvironment = analyticsRepository as AppEnvironment
        // Debug builds log nothing; otherwise the same event type is sent both to Firebase
        // Analytics, with no parameters, and through StringHelper.execute.
        if (appEnvironment.isNotDebug) {
            FirebaseAnalytics.getInstance(appEnvironment.appContext).logEvent(MilarexAnalyticsEvents.RIAL_WITHDRAW.type, null)
            StringHelper.execute(t_2(MetrixAnalyticsEvents.RIAL_WITHDRAW.type, null))
        }
    }

    companion object

    val userBankIbansState: MutableState<Outcome> = mutableStateOf(OutcomeEmpty)

    fun getUserBankIbans() {
        // Returns at once; collection runs later in viewModelScope.
        viewModelScope.launch { collectUserBankIbans() }
    }
}
