/*
 * Maps each new delete outcome onto the screen's shared state, rerunning only when the outcome key
 * changes.
 */
package com.milarex.neobroker.ui.bankaccounts.sheba

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import com.qualavia.bcclient.model.TetherLandCard

@Composable
internal fun deleteShebaStateEffect(
    deleteShebaItemState: Outcome,
    deleteAccountClicked: MutableState<TetherLandCard?>,
    isNeedToRefresh: MutableState<Boolean>,
    toastMessage: MutableState<Any?>
) = LaunchedEffect(key1 = deleteShebaItemState) {
    when (deleteShebaItemState) {
        is OutcomeSuccess -> {
            // Clearing the choice also closes the sheet through the screen's null check, and the
            // raised flag then triggers a reload.
            deleteAccountClicked.value = null
            isNeedToRefresh.value = true
        }

        is OutcomeError -> {
            // On failure the choice stays set, so the sheet stays open, yet the list is still
            // reloaded.
            toastMessage.value = deleteShebaItemState.exception
            isNeedToRefresh.value = true
        }

        is OutcomeLoading -> {
            // Keeps the flag false during the request, so the rows stay visible.
            isNeedToRefresh.value = false
        }

        else -> {}
    }
}
