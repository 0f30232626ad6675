/*
 * Reacts to the current outcome of the mobile registration request. A success that carries a
 * challenge stores it and marks the code as sent. An error shows its message as a toast, and both
 * cases clear the loading flag.
 */
package com.milarex.neobroker.ui.oauth.register

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualavia.user.model.Challenge
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

internal suspend fun registerScreenChallengeHandler(
    registerWithMobile: State<Outcome?>,
    getFCMIDisLoading: MutableState<Boolean>,
    lastChallenge: MutableState<Challenge?>,
    isSentCode: MutableState<Boolean>,
    toastMessage: MutableState<String>
) {
    when (val outcome = registerWithMobile.value) {
        is OutcomeLoading -> {
        }

        is OutcomeSuccess<*> -> {
            getFCMIDisLoading.value = false
            // A success with null data clears loading but leaves the challenge and the sent flag
            // unchanged, so the screen stays in entry mode.
            val challenge = outcome.data as Challenge?
            if (challenge != null) {
                lastChallenge.value = challenge
                isSentCode.value = true
                Log.i("isSentCode", "challengeCode = ${lastChallenge.value?.challenge}")
            }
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
