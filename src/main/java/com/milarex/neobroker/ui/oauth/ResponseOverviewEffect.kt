/*
 * Effect body that reads the current overview outcome each time it runs and mirrors it into shared
 * screen state. Loading sets the loading flag. Success clears loading, marks all steps completed
 * and stores the login data. Error marks steps not completed, clears loading and stores the
 * message. Idle only clears loading, and empty changes nothing.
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

private class ResponseOverviewEffect(
    private val responseOverview: State<Outcome>,
    private val isLoading: MutableState<Boolean>,
    private val onAllStepsCompleted: MutableState<Boolean>,
    private val importantLoginData: MutableState<ImportantLoginResponse?>,
    private val errorMessage: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        when (val value = responseOverview.value) {
            is OutcomeLoading -> setLoading(isLoading, true)

            is OutcomeSuccess<*> -> {
                // Loading is cleared before the completion flag is set.
                setLoading(isLoading, false)
                onAllStepsCompleted.value = true
                // The cast assumes the success payload is an ImportantLoginResponse; any other
                // type throws here, after both flags above have already been written.
                importantLoginData.value = value.data as ImportantLoginResponse
            }

            is OutcomeError -> {
                // The completion flag is reset on error, so an earlier success does not stay
                // marked as completed.
                onAllStepsCompleted.value = false
                setLoading(isLoading, false)
                // The error text is taken straight from the outcome's exception field and replaces
                // any previous message.
                errorMessage.value = value.exception
            }

            is OutcomeEmpty -> {}
            is OutcomeIdle -> setLoading(isLoading, false)
        }
    }
}
