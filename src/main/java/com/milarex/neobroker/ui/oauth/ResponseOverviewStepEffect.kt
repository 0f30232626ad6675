/*
 * Effect body that forwards a successful overview outcome to onStepCompleted, casting its payload
 * to ImportantLoginResponse. Every other outcome, errors included, is ignored and changes no
 * state.
 */
package com.milarex.neobroker.ui.oauth

import androidx.compose.runtime.State
import com.qualavia.auth.model.ImportantLoginResponse
import kotlinx.coroutines.CoroutineScope
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

internal class ResponseOverviewStepEffect(
    private val onStepCompleted: (ImportantLoginResponse) -> Unit,
    private val responseOverview: State<Outcome>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The outcome is read each time the effect runs, so every run that sees a success calls
        // onStepCompleted again.
        when (val value = responseOverview.value) {
            is OutcomeLoading -> {}
            is OutcomeSuccess -> onStepCompleted(value.data as ImportantLoginResponse)
            is OutcomeError, is OutcomeEmpty, is OutcomeIdle, -> {}
        }
    }
}
