/*
 * Reacts to the outcome of code verification. Success logs a sign-up event and navigates to
 * password setup with the response, while an error clears loading and shows its message as a
 * toast.
 */
package com.milarex.neobroker.ui.oauth.register

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.user.model.RegisterStepType
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

internal suspend fun registerScreenEventHandler(
    registerByVerifyCode: State<Outcome?>,
    getFCMIDisLoading: MutableState<Boolean>,
    viewModel: RegisterViewModel,
    navigateToSetPassword: (ImportantLoginResponse) -> Unit,
    toastMessage: MutableState<String>
) {
    when (val outcome = registerByVerifyCode.value) {
        is OutcomeLoading -> {
            getFCMIDisLoading.value = false
        }

        is OutcomeSuccess<*> -> {
            // The cast expects the success data to be an ImportantLoginResponse; any other type
            // throws ClassCastException here.
            val signupResult = outcome.data as ImportantLoginResponse
            viewModel.logSignUpEvent(
                RegisterStepType.MOBILE_OTP,
            )

            // Navigation comes after logging, so the event is recorded before the screen is left.
            navigateToSetPassword(signupResult)
        }

        is OutcomeError -> {
            getFCMIDisLoading.value = false
            toastMessage.value = outcome.exception
        }

        is OutcomeEmpty -> {
        }

        is OutcomeIdle -> {
        }
    }

}
