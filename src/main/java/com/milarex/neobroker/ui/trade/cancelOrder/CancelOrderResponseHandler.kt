/*
 * Maps one cancel-order Outcome onto dialog UI state by closing the dialog, setting an error for
 * the toast, or changing the loading flag.
 */
package com.milarex.neobroker.ui.trade.cancelOrder

import androidx.compose.runtime.MutableState
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

fun handleCancelOrderResponse(
    cancelOrderResponse: Outcome,
    onClose: () -> Unit,
    toastMessage: MutableState<Any>,
    isLoading: MutableState<Boolean>
) {

    // Loading outcomes skip every branch, so only the loading flag below reacts to them.
    if (cancelOrderResponse !is OutcomeLoading) {
        when (cancelOrderResponse) {
            is OutcomeSuccess -> {
                onClose()
            }
            is OutcomeError -> {
                toastMessage.value = cancelOrderResponse.exception
            }
            is OutcomeEmpty -> {/** do nothing **/}
            is OutcomeIdle -> {
                // Idle closes the dialog just as success does.
                onClose()
            }
        }
    }
    // Runs for every outcome, so any non-loading result sets the flag back to false.
    isLoading.value = cancelOrderResponse is OutcomeLoading
}
