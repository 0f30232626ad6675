/*
 * Runs mobile or email logins through UserRepository and turns each emitted result into an Outcome
 * in loginState. The state holds OutcomeEmpty until the first result arrives. Each call starts its
 * own collection in viewModelScope, which ends when the ViewModel is cleared.
 */
package com.milarex.neobroker.ui.oauth.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.user.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.toOutcome
import settings.SettingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    val userRepository: UserRepository,
    settingRepository: SettingRepository
) :
    ViewModel() {


    val loginState = MutableStateFlow<Outcome>(OutcomeEmpty)

    fun loginWithMobile(mobile: String, password: String, otp: String?) {
        viewModelScope.launch {
            // The mobile, password and otp are passed as given, without the trimming that login
            // applies.
            userRepository.loginWithMobile(mobile, password, otp).collectLatest { result ->
                loginState.value = result.toOutcome()
            }
        }
    }

    /**
     * Logs in with the mobile number when one is given, else with the email, both trimmed.
     */
    fun login(mobile: String?, email: String?, password: String) {
        viewModelScope.launch {
            // Any non-null mobile is used, even a blank one, and a null email becomes an empty
            // string. A new call does not cancel an earlier one, so both keep writing to
            // loginState as their results arrive.
            val flow = if (mobile != null) userRepository.loginWithMobile(mobile.trim(), password.trim(), null)
            else userRepository.loginWithEmail(email.orEmpty().trim(), password.trim(), null)
            flow.collectLatest { result ->
                loginState.value = result.toOutcome()
            }
        }
    }

}
