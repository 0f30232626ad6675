/*
 * Handles the outcome of the verification response. A success hands its data to onStepCompleted,
 * an error moves the exception text into toastMessage, and every other state, null included, is
 * ignored.
 */
package com.milarex.neobroker.ui.oauth.authStep

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

/**
 * Runs inside a coroutine effect of [OauthStepScreen]: completes the step
 * on success or shows the error message.
 */
fun oauthStepScreenResponseEffect(
    onStepCompleted: (Any?) -> Unit,
    responseOverview: State<Outcome<*>?>,
    toastMessage: MutableState<String>,
) {
    when (val response = responseOverview.value) {
        is OutcomeIdle -> {
        }

        is OutcomeEmpty -> {
        }

        is OutcomeLoading -> {

        }

        is OutcomeError -> {
            toastMessage.value = (response as OutcomeError).exception
        }

        is OutcomeSuccess<*> -> {
            // The data is passed on unchecked as Any?, so the receiver decides its type.
            onStepCompleted((response as OutcomeSuccess<*>).data)
        }

        null -> {}
    }
}
