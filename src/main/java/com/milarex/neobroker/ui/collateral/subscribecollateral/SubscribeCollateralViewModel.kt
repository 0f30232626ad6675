/*
 * Holds observable state for a collateral subscription screen: seven Outcome slots, each starting
 * at OutcomeEmpty, plus three repositories injected through the constructor and exposed as public
 * properties.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.qualavia.collateral.repository.CollateralRepository
import com.qualavia.exchange.repository.ExchangeRepository
import com.qualavia.user.repository.UserRepository
import app.state.Outcome
import app.state.OutcomeEmpty
import javax.inject.Inject

class SubscribeCollateralViewModel @Inject constructor(
    val collateralRepository: CollateralRepository,
    val exchangeRepository: ExchangeRepository,
    val userRepository: UserRepository
) : ViewModel() {
    /**
     * Each slot delegates to mutableStateOf, so assigning a new Outcome makes composables that
     * read it recompose; under the default structural policy, assigning an equal value triggers
     * nothing.
     */
    var summaryState by mutableStateOf<Outcome>(OutcomeEmpty)
    var detailState by mutableStateOf<Outcome>(OutcomeEmpty)
    var balanceState by mutableStateOf<Outcome>(OutcomeEmpty)
    var selectedState by mutableStateOf<Outcome>(OutcomeEmpty)
    var loadingState by mutableStateOf<Outcome>(OutcomeEmpty)
    var errorState by mutableStateOf<Outcome>(OutcomeEmpty)
    var dialogState by mutableStateOf<Outcome>(OutcomeEmpty)
}
