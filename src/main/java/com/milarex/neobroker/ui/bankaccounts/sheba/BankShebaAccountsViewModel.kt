package com.milarex.neobroker.ui.bankaccounts.sheba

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
 * Holds the Sheba (IBAN) list and delete results as Compose state, as BankCardAccountsViewModel
 * does for cards.
 */
class BankShebaAccountsViewModel @Inject constructor(
    private val bcClientRepository: BcClientRepository
) : ViewModel() {
    var shebaAccountsState = mutableStateOf<Outcome>(OutcomeEmpty)
        private set
    var deleteShebaItemState = mutableStateOf<Outcome>(OutcomeEmpty)
        private set

    fun onEvent(uiEvent: ShebaAccountEvent) {
        when (uiEvent) {
            GetShebaAccountList -> {
                viewModelScope.launch {
                    bcClientRepository.getUserIbans().collect {
                        // An empty list is Idle, which the screen shows as its empty view (as the state collectors do).
                        shebaAccountsState.value = if ((it as? Success)?.data == emptyList<Any>()) OutcomeIdle else it.toOutcome()
                    }
                }
            }
            is DeleteShebaAccount -> {
                viewModelScope.launch {
                    bcClientRepository.deleteAccount(uiEvent.accountId).collect {
                        // The delete answers with no body: its Success is still a success, told apart by the account.
                        deleteShebaItemState.value = if (it is Success) OutcomeSuccess(it.data ?: uiEvent.accountId) else it.toOutcome()
                    }
                }
            }
        }
    }
}
