/*
 * Reacts to the current outcome of the important login request; idle, empty, loading and null
 * outcomes change nothing. An error re-enables inputs and moves the exception text into
 * toastMessage for the screen to show. A success stores the returned challenge and then does one
 * of three things: it ends the step, it restarts verification after a password step, or it passes
 * the result to applyRemainTime together with the three enable callbacks.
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
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.auth.model.Step
import com.milarex.neobroker.ui.oauth.VerifyOauthField
import com.milarex.neobroker.ui.oauth.applyRemainTime

/**
 * Runs inside a coroutine effect of [OauthStepScreen]: handles the result
 * of the important login request.
 */
fun oauthStepScreenImportantLoginEffect(
    updateLastChallenge: (String) -> Unit,
    onStepCompleted: (Any?) -> Unit,
    verifyOauthFieldList: MutableList<VerifyOauthField>,
    onStartVerification: () -> Unit,
    updateFirstInputIsEnable: (Pair<Boolean, Any?>) -> Unit,
    updateSecondInputIsEnable: (Pair<Boolean, Any?>) -> Unit,
    updateThirdInputIsEnable: (Pair<Boolean, Any?>) -> Unit,
    importantLoginResponse: State<Outcome<*>?>,
    steps: MutableState<List<Step>>,
    toastMessage: MutableState<String>,
) {
    when (val response = importantLoginResponse.value) {
        is OutcomeIdle -> {
        }

        is OutcomeEmpty -> {

        }

        is OutcomeLoading -> {

        }

        is OutcomeError -> {
            // With no verify fields built yet, every input up to the step count is re-enabled. The
            // loop applies its updates cumulatively, so 1 step enables the first input, 2 steps
            // the first two, and 3 or more steps all three.
            if (verifyOauthFieldList.isEmpty() || verifyOauthFieldList.count() < 1) {
                steps.value.forEachIndexed { index, step ->
                    when (index) {
                        0 -> {
                            updateFirstInputIsEnable(Pair(true, null))
                        }

                        1 -> {
                            updateFirstInputIsEnable(Pair(true, null))
                            updateSecondInputIsEnable(Pair(true, null))
                        }

                        else -> {
                            updateFirstInputIsEnable(Pair(true, null))
                            updateSecondInputIsEnable(Pair(true, null))
                            updateThirdInputIsEnable(Pair(true, null))
                        }
                    }
                }
            } else {
                // Once fields exist, only inputs whose field is marked completed are re-enabled;
                // fields past index 2 are ignored.
                verifyOauthFieldList.forEachIndexed { index, field ->
                    when (index) {
                        0 -> {
                            if (field.isCompleted) updateFirstInputIsEnable(Pair(true, null))
                        }

                        1 -> {
                            if (field.isCompleted) updateSecondInputIsEnable(Pair(true, null))
                        }

                        2 -> {
                            if (field.isCompleted) updateThirdInputIsEnable(Pair(true, null))
                        }
                    }
                }
            }

            // The error text replaces any pending toast message.
            toastMessage.value = (response as OutcomeError).exception
        }

        is OutcomeSuccess<*> -> {
            // data must be a Pair whose second element is an ImportantLoginResponse; anything else
            // makes a cast fail with ClassCastException.
            val result = (response as OutcomeSuccess<*>).data as Pair<*, ImportantLoginResponse>
            // The challenge is stored before branching, ahead of onStartVerification or
            // onStepCompleted.
            updateLastChallenge(result.second.challenge)

            // No next phase means the flow has no further phase, so the whole response is handed
            // to onStepCompleted.
            if (result.second.phase.next == null) {
                onStepCompleted(result.second)
            } else if (result.second.phase.step.type == "PASSWORD") {
                // Marking the password field completed lets StartVerificationHandler pass the last
                // challenge with the field after it, and lets the error branch above re-enable
                // that input.
                verifyOauthFieldList.find { it.type == "PASSWORD" }?.isCompleted =
                    true
                // With one step there is nothing left to verify; with more, verification runs
                // again for the remaining inputs.
                if (steps.value.size > 1) {
                    onStartVerification()
                } else {
                    onStepCompleted(result.second)
                }
            } else {
                applyRemainTime(
                    updateLastChallenge,
                    result,
                    updateFirstInputIsEnable,
                    updateSecondInputIsEnable,
                    updateThirdInputIsEnable
                )
            }
        }

        null -> {}
    }
}
