/*
 * Acts on the user-loading outcome. Success calls onNavigateToHome, and error writes the message
 * into toastMessage for ForgetPasswordContent to show once. Loading, empty and idle do nothing,
 * and the state is read once per run.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope

import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

internal fun NavigateToHomeEffect(
    onNavigateToHome: () -> Unit,
    user: State<Outcome>,
    toastMessage: MutableState<String>
): suspend CoroutineScope.() -> Unit = {
    when (val outcome = user.value) {
        is OutcomeLoading -> {
        }

        is OutcomeSuccess -> {
            // Navigation happens on each run that sees a success.
            onNavigateToHome.invoke()
        }

        is OutcomeEmpty -> {
        }

        is OutcomeError -> {
            toastMessage.value = outcome.exception
        }

        OutcomeIdle -> {
        }
    }

}
