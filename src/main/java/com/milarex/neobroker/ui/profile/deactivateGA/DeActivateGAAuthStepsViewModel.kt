/*
 * Turns screen events into deactivation work run in viewModelScope, where leaving the scope
 * cancels it; uiState holds the request's UiState and starts at Idle.
 */
package com.milarex.neobroker.ui.profile.deactivateGA

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.user.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import model.UiState.Idle as IdleState
import model.UiState

class DeActivateGAAuthStepsViewModel @Inject constructor(
    val userRepository: UserRepository
) : ViewModel() {
    /**
     * Starts idle; the screen advances on a success only.
     */
    val uiState = mutableStateOf<UiState<Any?>>(IdleState)

    fun handleEvent(event: DeActivateGAEvent) {
        when (event) {
            is DeActiveGoogleAuthenticator -> {
                // The coroutine belongs to viewModelScope, so the call to
                // deActiveGoogleAuthenticator is cancelled when the view model is cleared.
                viewModelScope.launch {
                    deActiveGoogleAuthenticator(event.token)
                }
            }
        }
    }
}
