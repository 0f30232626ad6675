package com.milarex.neobroker.ui.depositwithdraw.deposit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
    private val bcClientRepository: BcClientRepository,
    private val settingRepository: SettingRepository,
    private val exchangeRepository: ExchangeRepository
) : ViewModel() {

    // ── State holders ──────────────────────────────────────
    val depositResult : MutableState<Outcome<List<GeneralReportModify>?>> = mutableStateOf(OutcomeEmpty)

    val rialInfoResult = mutableStateOf<Outcome<List<CurrencyModel>?>>(OutcomeEmpty)

    val accountsResult =
        mutableStateOf<Outcome<RemoteListModify<APIAccountModel>?>>(OutcomeEmpty)

    val sheetResult = mutableStateOf<Outcome<SheetModel?>>(OutcomeEmpty)

    /**
     * Any status other than "ok" still launches a coroutine, which ends without fetching. Results
     * reach rialInfoResult through StateCollector branch 0.
     */
    fun depositRialInfo(status: String) {
        viewModelScope.launch {
            if (status == "ok") {
                settingRepository.getRialBankAccountInfo()
                    .collect(StateCollector(this@DepositViewModel, 0))
            }
        }
    }

    /**
     * The amount string is passed on unparsed, and results land in depositResult through branch 1.
     * Each call starts another collection, which runs until it completes or viewModelScope is
     * cancelled.
     */
    fun depositRial(amount: String) {
        viewModelScope.launch {
            bcClientRepository.depositRial(amount)
                .collect(StateCollector(this@DepositViewModel, 1))
        }
    }

    companion object
}
