/*
 * Turns AddShebaEvent values into BcClientRepository calls. Each emitted result is converted with
 * toOutcome and written to uiState for a composable to read.
 */
package com.milarex.neobroker.ui.bankaccounts.addsheba

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.bcclient.repository.BcClientRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.toOutcome

@HiltViewModel
class AddShebaViewModel @Inject constructor(
    val bcClientRepository: BcClientRepository
) : ViewModel() {

    /**
     * Stays OutcomeEmpty until the first repository emission arrives.
     */
    val uiState: MutableState<Outcome> = mutableStateOf(OutcomeEmpty)

    fun onEvent(event: AddShebaEvent) {
        when (event) {
            is AddNewShebaAccount ->
                viewModelScope.launch {
                    bcClientRepository
                        .addNewAccountBank(
                            event.accountNumber,
                            event.accountTypes
                        )
                        .collect { newState ->
                            uiState.value = newState.toOutcome()
                        }
                }
        }
    }
}
