/*
 * Handles the outcome of a subscribe request. Success passes its data, cast to Boolean, to
 * onConfirmed. Error puts the exception text into the toast message. Any other outcome is ignored.
 */
package com.milarex.neobroker.ui.saving.savingMain

internal class SubscribeResultHandler(
    private val onConfirmed: (Boolean) -> Unit,
    private val subscribePromotionState: androidx.compose.runtime.State<app.state.Outcome>,
    private val toastMessage: androidx.compose.runtime.MutableState<String?>,
) {
    public fun invokeSuspend() {
        when (val outcome = this.subscribePromotionState.value) {
            is app.state.OutcomeSuccess -> this.onConfirmed.invoke(outcome.data as Boolean)
            is app.state.OutcomeError -> this.toastMessage.value = outcome.exception
            else -> {}
        }
    }
}
