/*
 * Sends a password reset or a new password through UserRepository. Each emission of the returned
 * flow is mapped with toOutcome into uiState, which the set-password screen observes. uiState
 * starts as OutcomeEmpty. Every call launches its own collection in viewModelScope, which stops
 * when the view model is cleared. Nothing resets uiState between calls, so a new observer first
 * sees the last result.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.user.model.RegisterStepType
import com.qualavia.user.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.toOutcome

@HiltViewModel
class SetPasswordViewModel @Inject constructor(
    private val userRepository: UserRepository,
) : ViewModel() {
    val uiState: MutableStateFlow<Outcome> =
        MutableStateFlow(OutcomeEmpty)

    /**
     * A null token is sent as an empty one. Each call starts its own collection, so
     * overlapping calls all write to uiState and the latest emission wins.
     */
    fun forgetPassword(xAccessToken: String?, newPassword: String) {
        viewModelScope.launch {
            userRepository
                .resetPassword(xAccessToken.orEmpty(), newPassword)
                .collect {
                    uiState.value = it.toOutcome()
                }
        }
    }

    /**
     * Unlike forgetPassword, the token is passed on as given. Callers turn a null token into an
     * empty string before calling.
     */
    fun setPassword(xAccessToken: String, newPassword: String) {
        viewModelScope.launch {
            userRepository
                .setNewPassword(xAccessToken, newPassword)
                .collect {
                    uiState.value = it.toOutcome()
                }
        }
    }

    /**
     * This overload targets a registration step. It passes the step type and challenge to the
     * repository in place of an access token, and writes its results to the same uiState.
     */
    fun setPassword(
        registerStepType: RegisterStepType,
        newPassword: String,
        challenge: String
    ) {
        viewModelScope.launch {
            userRepository
                .setNewPassword(
                    registerStepType, newPassword, challenge
                )
                .collect {
                    uiState.value = it.toOutcome()
                }
        }
    }
}
