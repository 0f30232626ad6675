package com.milarex.neobroker.ui.oauth.authStep

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import com.qualavia.user.model.LoginFlow
import com.qualavia.auth.model.Step

/**
 * Runs inside a coroutine effect of [OauthStepScreen]: takes the steps
 * of the first stage once the login flow is loaded.
 */
fun oauthStepScreenLoginFlowEffect(
    loginFlow: State<Outcome<*>?>,
    steps: MutableState<List<Step>>,
) {
    // Only a success changes the steps. Every other state, null included, leaves them as they are.
    when (val flow = loginFlow.value) {
        is OutcomeError -> {

        }

        is OutcomeIdle -> {

        }

        is OutcomeEmpty -> {

        }

        is OutcomeLoading -> {

        }

        is OutcomeSuccess<*> -> {
            // Only the first stage is read. An empty stage list throws IndexOutOfBoundsException
            // here.
            val currentSteps =
                (flow as OutcomeSuccess<LoginFlow>).data.stages[0].steps
            steps.value = currentSteps
        }

        null -> {}
    }
}
