package com.milarex.neobroker.ui.bankaccounts.card

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.bcclient.repository.BcClientRepository
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.toOutcome
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Holds the card-list and delete results as Compose state. Only this class writes them; the screen
 * reads them.
 */
class BankCardAccountsViewModel @Inject constructor(
    private val bcClientRepository: BcClientRepository
) : ViewModel() {
    var cardAccountsState = mutableStateOf<Outcome>(OutcomeEmpty)
        private set
    var deleteCardItemState = mutableStateOf<Outcome>(OutcomeEmpty)
        private set

    fun handleEvent(uiEvent: CardAccountEvent) {
        when (uiEvent) {
            GetCardAccountList -> {
                // Each event starts its own collection in viewModelScope, and every emitted
                // Outcome replaces the previous one.
                viewModelScope.launch {
                    bcClientRepository.getUserBankCards().collect {
                        cardAccountsState.value = it.toOutcome()
                    }
                }
            }
            is DeleteCardAccount -> {
                viewModelScope.launch {
                    bcClientRepository.deleteAccount(
                        uiEvent.accountId
                    ).collect {
                        deleteCardItemState.value = it.toOutcome()
                    }
                }
            }
        }
    }
}
