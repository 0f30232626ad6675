/*
 * Holds the code screen's state and loads it from the user repository. uiState starts at
 * OutcomeEmpty, and generateGAQR collects the repository's flow, mapping each emission through
 * toOutcome into uiState for the screen to observe.
 */
package com.milarex.neobroker.ui.profile.activeGA.copyGACode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.toOutcome
import com.qualavia.user.repository.UserRepository
import com.qualavia.user.repository.UserRepositoryImp
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CopyGACodeViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    // UI state holder
    val uiState = MutableStateFlow<Outcome>(OutcomeEmpty)

    // Function to fetch data
    fun generateGAQR() {
        // The collector runs in viewModelScope, so it is cancelled when the ViewModel is cleared,
        // and each call starts a further collector.
        viewModelScope.launch {
            (userRepository as UserRepositoryImp).generateGAQR().collect {
                uiState.value = it.toOutcome()
            }
        }
    }
}
