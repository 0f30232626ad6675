/*
 * Reacts to the current outcome of a redemption confirmation. On success it stores the response
 * and reports it through onConfirmed. On error it puts the exception text into the toast state.
 * Any other outcome does nothing.
 */
package com.milarex.neobroker.ui.saving.mysavingactivities

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualavia.saving.model.ConfirmRedemption
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeSuccess

internal suspend fun confirmRedemptionEffect(
    onConfirmed: (ConfirmRedemption) -> Unit,
    confirmRedemptionState: State<Outcome>,
    confirmRedemptionResponse: MutableState<ConfirmRedemption?>,
    toastMessage: MutableState<String?>
) {

    when (val outcome = confirmRedemptionState.value) {
        is OutcomeSuccess -> {
            // The cast throws if a success carries anything other than a ConfirmRedemption. The
            // value is stored first, so the callback reads the value just set.
            confirmRedemptionResponse.value = outcome.data as ConfirmRedemption
            onConfirmed(confirmRedemptionResponse.value!!)
        }

        is OutcomeError -> toastMessage.value = outcome.exception

        else -> Unit

    }
}
