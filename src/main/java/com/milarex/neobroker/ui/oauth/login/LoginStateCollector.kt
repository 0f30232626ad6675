/*
 * Turns the outcome of an earlier flow into a login attempt using the credentials held in the
 * Compose states. Success supplies the value passed on as fcmToken, and Error still logs in but
 * with null in its place. Loading is ignored, and isMobileLogin chooses between the view model's
 * mobile login and an email login collected here.
 */
package com.milarex.neobroker.ui.oauth.login

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.user.repository.UserRepositoryImp
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LoginStateCollector(
    val viewModel: LoginViewModel,
    val isMobileLogin: MutableState<Boolean>,
    val countryCode: MutableState<String>,
    val username: MutableState<String>,
    val password: MutableState<String>
) : FlowCollector<Result> {

    override suspend fun emit(value: Result) {
        when (value) {
            is Loading -> Unit
            is Success<*> -> {
                // The cast throws if data is non-null and not a String.
                val fcmToken = value.data as String?
                if (isMobileLogin.value) {
                    // The number is sent as countryCode-username, so "44" and "7700" give
                    // "44-7700". Unlike the email branch, nothing is trimmed here.
                    viewModel.loginWithMobile(
                        "${countryCode.value}-${username.value}", password.value, fcmToken
                    )
                } else {
                    // Launched in viewModelScope, so the login outlives this emit call. The cast
                    // fails for any other repository implementation.
                    viewModel.viewModelScope.launch {
                        (viewModel.userRepository as UserRepositoryImp).loginWithEmail(
                            username.value.trim(),
                            password.value.trim(),
                            fcmToken
                        ).collect(LoginStateCollector2(viewModel, 0))
                    }
                }
            }

            is Error -> {
                if (isMobileLogin.value) {
                    viewModel.loginWithMobile(
                        "${countryCode.value}-${username.value}", password.value, null
                    )
                } else {
                    viewModel.viewModelScope.launch {
                        (viewModel.userRepository as UserRepositoryImp).loginWithEmail(
                            username.value.trim(),
                            password.value.trim(),
                            null
                        ).collect(LoginStateCollector2(viewModel, 0))
                    }
                }
            }

        }
    }
}
