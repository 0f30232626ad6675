/*
 * Confirms a redemption by id and exposes each state of that request as an Outcome in stateFlow,
 * which stays empty until the first confirmation.
 */
package com.milarex.neobroker.ui.saving.mysavingactivities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.saving.repository.SavingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.toOutcome

class RedeemMySavingViewModel @Inject constructor(private val savingRepository: SavingRepository) :
    ViewModel() {
    val stateFlow = MutableStateFlow<Outcome>(OutcomeEmpty)

    fun confirmRedemption(id: Long) {
        viewModelScope.launch {
            // Calls are not deduplicated; each one launches its own collection that writes the
            // same stateFlow.
            savingRepository.confirmRedemption(id).collect {
                   stateFlow.value = it.toOutcome()
                }
            }
        }
    }
