/*
 * Maps the outcome of the deactivation request onto a completion callback: success or idle reports
 * true and an error reports false, so the caller decides whether to advance.
 */
package com.milarex.neobroker.ui.profile.deactivateGA

import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

// Loading and empty states leave the step as it is.
suspend fun activeGACompletion(
    deactivateGA: Outcome<Nothing?>,
    onActiveGACompleted: (isDone: Boolean) -> Unit,
) {
    when (deactivateGA) {
        is OutcomeLoading -> Unit
        is OutcomeSuccess<Nothing?>, OutcomeIdle -> onActiveGACompleted(true)
        is OutcomeError -> onActiveGACompleted(false)
        is OutcomeEmpty -> Unit
    }
}
