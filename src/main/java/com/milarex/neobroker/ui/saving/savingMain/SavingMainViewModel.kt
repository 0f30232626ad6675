/*
 * Holds the saving screen's outcome state and turns screen actions into work launched in
 * viewModelScope. GetSavingItems starts a block with the filter arguments, and IsNeedToRefresh
 * resets the outcome to OutcomeEmpty. completeInformation starts a second block for items already
 * grouped by asset.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.exchange.repository.ExchangeRepository
import com.qualavia.market.repository.MarketRepository
import com.qualavia.saving.model.SavingBargainItem
import com.qualavia.saving.repository.SavingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.state.Outcome
import app.state.OutcomeEmpty
import settings.SettingRepository

@HiltViewModel
class SavingMainViewModel @Inject constructor(
    val savingRepository: SavingRepository,
    val exchangeRepository: ExchangeRepository,
    settingRepository: SettingRepository,
    val marketRepository: MarketRepository
) :
    ViewModel() {
    /**
     * Observable Compose state for the screen; it starts as OutcomeEmpty and is written both here
     * and by SavingMainViewModelCollector.
     */
    val outcome = mutableStateOf<Outcome>(OutcomeEmpty)
    fun onAction(event: SavingMainAction) {
        when (event) {
            is GetSavingItems -> {
                getSavingItemsWithBargain(
                    event.isShowJustAvailableItems,
                    event.asset,
                    event.status,
                    event.limit
                )
            }

            is IsNeedToRefresh -> {
                outcome.value = OutcomeEmpty
            }
        }
    }

    /**
     * Each call launches a new coroutine without cancelling earlier ones, so overlapping requests
     * can finish in any order.
     */
    private fun getSavingItemsWithBargain(isShowJustAvailableItems: Boolean, asset: String?, status: String?, limit: Int?) {
        viewModelScope.launch {
            SavingMainViewModelGetSavingItemsWithBargainBlock(this@SavingMainViewModel, isShowJustAvailableItems, status, asset, limit).execute()
        }
    }

    /**
     * Public so the collector can hand over a non-empty result map keyed by asset; the work runs
     * in its own coroutine.
     */
    fun completeInformation(bargainsByAsset: Map<String, List<SavingBargainItem>>) {
        viewModelScope.launch {
            SavingMainViewModelCompleteInformationBlock(this@SavingMainViewModel, bargainsByAsset).execute()
        }
    }
}
