package com.milarex.neobroker.ui.saving.savingMain

import androidx.lifecycle.ViewModel
import app.state.Outcome
import app.state.OutcomeEmpty
import com.qualavia.market.repository.MarketRepository
import com.qualavia.portfolios.repository.PortfoliosRepository
import com.qualavia.saving.repository.SavingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class SavingMainViewModel2 @Inject constructor(
    private val portfoliosRepository: PortfoliosRepository,
    private val marketRepository: MarketRepository,
    private val savingRepository: SavingRepository
) : ViewModel() {

    /**
     * Both states start at OutcomeEmpty; loadingState can be written by any holder of this
     * ViewModel, while refreshState is reachable only inside this class.
     */
    val loadingState = MutableStateFlow<Outcome<Nothing>>(OutcomeEmpty)

    private val refreshState = MutableStateFlow<Outcome<Nothing>>(OutcomeEmpty)

}
