/*
 * Runs the authenticator activation for the screen and publishes its result as state. Each call
 * collects the repository's flow and maps every emission to an Outcome.
 */
package com.milarex.neobroker.ui.profile.activeGA.acriveGAAuthSteps

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.user.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeIdle
import app.state.Success
import app.state.toOutcome

@HiltViewModel
class ActiveGAAuthStepsViewModel @Inject constructor(
    private val userRepository: UserRepository,
) : ViewModel() {
    /**
     * Starts Idle, so the screen's effect waits until activation is requested.
     */
    val state = MutableStateFlow<Outcome>(OutcomeIdle)

    fun activeGoogleAuthenticator(token: String) {
        // Each call launches its own collection in viewModelScope, which is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            userRepository.activeGoogleAuthenticator(token)
                // The call answers with no body, which the screen reads as Empty.
                .collect { state.value = if (it is Success && it.data == null) OutcomeEmpty else it.toOutcome() }
        }
    }
}
