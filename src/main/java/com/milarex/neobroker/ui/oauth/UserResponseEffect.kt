/*
 * Effect body for the user response outcome. A success moves on by passing the already stored
 * login data to onStepCompleted, and an error clears loading and stores the message. Loading,
 * empty, idle and a null outcome do nothing.
 */
package com.milarex.neobroker.ui.oauth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualavia.auth.model.ImportantLoginResponse
import kotlinx.coroutines.CoroutineScope
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

internal class UserResponseEffect(
    private val onStepCompleted: (ImportantLoginResponse) -> Unit,
    private val userResponse: State<Outcome?>,
    private val importantLoginData: MutableState<ImportantLoginResponse?>,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        when (val value = userResponse.value) {
            is OutcomeLoading -> {}

            is OutcomeSuccess<*> -> {
                // The success payload itself is ignored. ImportantLoginData must have been set
                // beforehand, or the !! throws.
                onStepCompleted(importantLoginData.value!!)
            }

            is OutcomeError -> {
                // Unlike the overview effect, an error here leaves the completion flag unchanged.
                setLoading(isLoading, false)
                errorMessage.value = value.exception
            }

            is OutcomeEmpty -> {}
            is OutcomeIdle -> {}
            else -> {}
        }
    }
}
