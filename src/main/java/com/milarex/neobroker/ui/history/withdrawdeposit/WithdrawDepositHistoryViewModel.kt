/*
 * Holds rial history as observable Outcome state. It fills that state from the repository's
 * stream, converting each emitted value with toOutcome.
 */
package com.milarex.neobroker.ui.history.withdrawdeposit

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.toOutcome
import com.qualavia.bcclient.model.RialTransactionType
import com.qualavia.bcclient.repository.BcClientRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class WithdrawDepositHistoryViewModel @Inject constructor(val bcClientRepository: BcClientRepository) : ViewModel() {

    /**
     * Starts as OutcomeEmpty and keeps that value until the first emission arrives.
     */
    val historyState = mutableStateOf<Outcome>(OutcomeEmpty)

    /**
     * Each call launches its own collection in viewModelScope, which is cancelled when the view
     * model is cleared. A null transactionType is passed to the repository as is.
     */
    fun getRialHistory(transactionType: RialTransactionType? = null) {
        viewModelScope.launch {
            bcClientRepository.getRialHistory(transactionType).collect {
                historyState.value = it.toOutcome()
            }
        }
    }
}
