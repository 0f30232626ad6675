package com.milarex.neobroker.ui.bankaccounts.card

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.bcclient.repository.BcClientRepository
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.Success
import app.state.OutcomeIdle
import app.state.OutcomeSuccess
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
                        // An empty list is Idle, which the screen shows as its empty view (as the state collectors do).
                        cardAccountsState.value = if ((it as? Success)?.data == emptyList<Any>()) OutcomeIdle else it.toOutcome()
                    }
                }
            }
            is DeleteCardAccount -> {
                viewModelScope.launch {
                    bcClientRepository.deleteAccount(
                        uiEvent.accountId
                    ).collect {
                        // The delete answers with no body: its Success is still a success, told apart by the account.
                        deleteCardItemState.value = if (it is Success) OutcomeSuccess(it.data ?: uiEvent.accountId) else it.toOutcome()
                    }
                }
            }
        }
    }
}
