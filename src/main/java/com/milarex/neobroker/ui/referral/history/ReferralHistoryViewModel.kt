/*
 * Holds the load state for the referral history screen. getFriendsList collects the repository's
 * commission flow and writes each emission, mapped by toOutcome, into uiState, which starts as
 * OutcomeEmpty.
 */
package com.milarex.neobroker.ui.referral.history

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.accounting.repository.AccountingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.toOutcome

@HiltViewModel
class ReferralHistoryViewModel @Inject constructor(
    private val accountingRepository: AccountingRepository
) : ViewModel() {
    val uiState = mutableStateOf<Outcome>(OutcomeEmpty)

    fun getFriendsList() {
        // Each call launches another collector, and viewModelScope cancels them when the view
        // model is cleared.
        viewModelScope.launch {
            accountingRepository.getReferralCommissionsList().collect { uiState.value = it.toOutcome() }
        }
    }
}
