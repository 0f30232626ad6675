/*
 * Holds the result of adding a bank account as Compose state. Each AddNewCardAccount event
 * launches a coroutine in viewModelScope that collects the repository's addNewAccountBank flow and
 * converts every emission to an Outcome.
 */
package com.milarex.neobroker.ui.bankaccounts.addcard

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.toOutcome
import com.qualavia.bcclient.repository.BcClientRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class AddCardViewModel @Inject constructor(val bcClientRepository: BcClientRepository) : ViewModel() {
    /**
     * Starts as OutcomeEmpty and is overwritten on each emission, so it always holds the latest
     * one.
     */
    val state = mutableStateOf<Outcome>(OutcomeEmpty)

    fun onEvent(event: AddCardAccountEvent) {
        when (event) {
            is AddNewCardAccount -> {
                viewModelScope.launch {
                    // The entered card number is sent as the account number.
                    bcClientRepository.addNewAccountBank(
                        number = event.accountNumber,
                        event.accountTypes
                    ).collect { state.value = it.toOutcome() }
                }
            }
        }
    }
}
