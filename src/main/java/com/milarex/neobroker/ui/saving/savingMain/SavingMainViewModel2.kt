/*
 * Screen view model that exposes two Outcome state flows and hands its work to block objects. Each
 * public method launches a coroutine in viewModelScope and gives a block this view model plus the
 * call's arguments. Through that reference the block can reach the public repositories and flows.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.Outcome
import app.state.OutcomeEmpty
import com.qualavia.market.repository.MarketRepository
import com.qualavia.portfolios.repository.PortfoliosRepository
import com.qualavia.saving.model.SubscribeWithBargainBody
import com.qualavia.saving.repository.SavingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SavingMainScreenViewModel @Inject constructor(
    val portfoliosRepository: PortfoliosRepository,
    val marketRepository: MarketRepository,
    val savingRepository: SavingRepository
) : ViewModel() {

    /**
     * Both states start at OutcomeEmpty; the screen reads them and the blocks write them.
     */
    val loadingState = MutableStateFlow<Outcome>(OutcomeEmpty)

    val refreshState = MutableStateFlow<Outcome>(OutcomeEmpty)

    /** Loads the coin's rial ratio and its portfolio into loadingState. */
    fun getDate(coin: String) {
        viewModelScope.launch {
            // The block runs inside the launched coroutine, so its lifetime is bound to
            // viewModelScope.
            SubscribePromotionLockedSavingViewModelGetDateBlock(this@SavingMainScreenViewModel, coin).execute()
        }
    }

    /**
     * Each call launches its own coroutine, so repeated calls run side by side rather than
     * replacing one another.
     */
    fun subscribeWithBargain(id: Long, subscribeWithBargainBody: SubscribeWithBargainBody) {
        viewModelScope.launch {
            SubscribePromotionLockedSavingViewModelSubscribeWithBargainBlock(this@SavingMainScreenViewModel, id, subscribeWithBargainBody).execute()
        }
    }
}
