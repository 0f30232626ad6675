/*
 * Starts a password-recovery request for a mobile number or an email address through
 * UserRepository. Each request launches in viewModelScope and collects the repository's flow with
 * a ForgetPasswordCollector built on this view model, so collection stops when the view model is
 * cleared. uiState starts as OutcomeEmpty and is public and mutable, so any holder of the view
 * model can write it.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.user.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.state.Outcome
import app.state.OutcomeEmpty

@HiltViewModel
class ForgetPasswordViewModel @Inject constructor(
    private val userRepository: UserRepository,
) : ViewModel() {
    val uiState: MutableStateFlow<Outcome> =
        MutableStateFlow(OutcomeEmpty)

    /**
     * Each call launches a separate collection, so repeated taps run their requests side by side.
     */
    fun forgetPasswordByMobile(mobile: String) {
        viewModelScope.launch {
            userRepository.forgetPasswordByMobile(mobile).collect(ForgetPasswordCollector(this@ForgetPasswordViewModel, 0))
        }
    }

    fun forgetPasswordByEmail(email: String) {
        viewModelScope.launch {
            userRepository.forgetPasswordByEmail(email).collect(ForgetPasswordCollector(this@ForgetPasswordViewModel, 1))
        }
    }
}
