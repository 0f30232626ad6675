/*
 * Reacts to the current Outcome of a user request. Success passes the stored login data to
 * onStepCompleted. Error stops loading and shows the error's exception text as a toast. Every
 * other state changes nothing.
 */
package com.milarex.neobroker.ui.oauth.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import com.qualavia.auth.model.ImportantLoginResponse

fun handleUserResponse(
    onStepCompleted: (ImportantLoginResponse) -> Unit,
    userResponse: State<Outcome>,
    importantLoginData: MutableState<ImportantLoginResponse?>,
    isLoading: MutableState<Boolean>,
    toastMessage: MutableState<String?>
) {
    when (userResponse.value) {
        OutcomeLoading -> {

        }
        is OutcomeSuccess -> {
            // importantLoginData must already be set when success arrives, because a null value
            // throws here.
            onStepCompleted.invoke(importantLoginData.value!!)
        }
        is OutcomeError -> {
            isLoading.value = false
            toastMessage.value = (userResponse.value as OutcomeError).exception
        }
        OutcomeIdle -> {}
        OutcomeEmpty -> {}
        else -> {}
    }

}
