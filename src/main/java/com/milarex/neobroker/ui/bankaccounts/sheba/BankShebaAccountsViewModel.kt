package com.milarex.neobroker.ui.bankaccounts.sheba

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
                        shebaAccountsState.value = it.toOutcome()
                    }
                }
            }
            is DeleteShebaAccount -> {
                viewModelScope.launch {
                    bcClientRepository.deleteAccount(uiEvent.accountId).collect {
                        deleteShebaItemState.value = it.toOutcome()
                    }
                }
            }
        }
    }
}
