/*
 * Error handler that takes a failed outcome and updates the screen state from it.
 */
package com.milarex.neobroker.ui.oauth

import androidx.compose.runtime.MutableState
import app.state.OutcomeError

private class ShowLoginError(
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
) : Function1<OutcomeError, Unit> {
    override fun invoke(p1: OutcomeError) {
        // Loading is cleared first, then the outcome's exception text replaces any earlier
        // message.
        setLoading(isLoading, false)
        errorMessage.value = p1.exception
    }
}
