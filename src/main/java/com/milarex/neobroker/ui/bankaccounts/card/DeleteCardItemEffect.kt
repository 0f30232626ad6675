/*
 * Updates shared screen state for each new outcome of a card deletion. The effect restarts
 * whenever deleteCardItemState changes.
 */
package com.milarex.neobroker.ui.bankaccounts.card

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.qualavia.bcclient.model.TetherLandCard
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

@Composable
internal fun DeleteCardItemEffect(
    deleteCardItemState: Outcome<*>,
    deleteAccountClicked: MutableState<TetherLandCard?>,
    isNeedToRefresh: MutableState<Boolean>,
    toastMessage: MutableState<Throwable?>
) {
    LaunchedEffect(deleteCardItemState) {
        when (deleteCardItemState) {
            is OutcomeSuccess -> {
                // On success the chosen card is cleared and a reload is requested;
                // RefreshCardAccountsEffect sends GetCardAccountList when isNeedToRefresh is true.
                deleteAccountClicked.value = null
                isNeedToRefresh.value = true
            }

            is OutcomeError -> {
                // An error sets isNeedToRefresh as well, so the list is reloaded after a failed
                // delete too.
                toastMessage.value = deleteCardItemState.exception
                isNeedToRefresh.value = true
            }

            is OutcomeLoading -> {
                // Loading clears the flag, so CardListContent keeps adding its rows while the
                // delete runs.
                isNeedToRefresh.value = false
            }

            else -> {
                /* No-op */
            }
        }
    }
}
