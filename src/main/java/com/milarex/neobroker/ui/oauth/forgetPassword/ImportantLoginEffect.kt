/*
 * Acts on the current result of an important-login request. On success it either moves to the next
 * login step or finishes the login, and on error it hands the message to the toast state. Loading,
 * empty and idle outcomes do nothing. The state is read once per run, so the block has to be
 * launched again to see a new outcome.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.auth.model.SectionType
import com.qualavia.network.model.LoginType
import com.milarex.neobroker.ui.oauth.login.LoginStep

import kotlinx.coroutines.CoroutineScope

import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

internal fun ImportantLoginEffect(
    needToFinishLogin: (ImportantLoginResponse) -> Unit,
    importantLogin: State<Outcome>,
    context: Context,
    onNavigateToNextStep: (LoginStep) -> Unit,
    toastMessage: MutableState<String>
): suspend CoroutineScope.() -> Unit = {
    when (val outcome = importantLogin.value) {

        is OutcomeSuccess -> {
            // This is an unchecked cast: success data that is not an ImportantLoginResponse throws
            // ClassCastException here.
            val response = outcome.data as ImportantLoginResponse
            // Only the first entry of phase.next is used. A null phase, a null or empty next, or
            // null steps all give null here.
            val steps = response.phase?.next?.getOrNull(0)?.steps
            // When there are no steps, the login counts as finished and goes to needToFinishLogin.
            // Otherwise navigation starts at the first step.
            if (!steps.isNullOrEmpty()) {
                val stepTitle = steps[0].getStepTypeTitle(context)
                val stepDescription = steps[0].getStepTypeDescription(context)

                // LoginStep receives the first step's description and title, NORMAL type, the full
                // step list, the first step as the current one, DEFAULT section and the whole
                // response.
                onNavigateToNextStep(
                    LoginStep(
                        stepDescription,
                        stepTitle,
                        LoginType.NORMAL,
                        steps,
                        steps[0],
                        SectionType.DEFAULT,
                        response
                    )
                )
            } else
                needToFinishLogin(response)
        }


        is OutcomeEmpty -> {
        }

        is OutcomeError -> {
            // ForgetPasswordContent shows this text once and then clears it.
            toastMessage.value = outcome.exception
        }

        is OutcomeLoading -> {
        }

        OutcomeIdle -> {
        }
    }
}
