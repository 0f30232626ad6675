/*
 * Serves as the body of a Compose DisposableEffect that reacts to the add-order outcome. It
 * records success or an error message in shared state and then returns ConfirmationDisposable,
 * built from the same states, whose dispose runs when the effect leaves composition or restarts.
 */
package com.milarex.neobroker.ui.trade.confirmation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

internal class AddOrderDisposableEffect(
    private val addOrderResponse: State<Outcome<*>>,
    private val addOrderSuccessfully: MutableState<Boolean>,
    private val errorMessage: MutableState<Message?>,
    private val isLoading: MutableState<Boolean>,
    private val showError: MutableState<Boolean>,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Idle is grouped with success, so an idle outcome also sets addOrderSuccessfully to true.
        // Loading and unmatched outcomes change nothing.
        when (addOrderResponse.value) {
            is OutcomeLoading -> {}
            is OutcomeSuccess<*>, OutcomeIdle -> addOrderSuccessfully.value = true
            is OutcomeError -> errorMessage.value = (addOrderResponse.value as OutcomeError).exception
            else -> {}
        }
        return ConfirmationDisposable(addOrderResponse, isLoading, showError, errorMessage)
    }
}
