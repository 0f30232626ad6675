/*
 * Maps each new list outcome onto the rows, the empty-view flag and the toast, rerunning only when
 * the outcome key changes.
 */
package com.milarex.neobroker.ui.bankaccounts.sheba

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeSuccess
import com.qualavia.bcclient.model.TetherLandCard

@Composable
internal fun shebaAccountsStateEffect(
    shebaAccountsState: Outcome,
    shebaList: MutableState<List<TetherLandCard>>,
    isShowEmptyList: MutableState<Boolean>,
    toastMessage: MutableState<Any?>
) = LaunchedEffect(key1 = shebaAccountsState) {
    when (shebaAccountsState) {
        is OutcomeSuccess -> {
            // The data is cast unchecked to a list of cards, and success always hides the empty
            // view.
            shebaList.value = shebaAccountsState.data as List<TetherLandCard>
            isShowEmptyList.value = false
        }

        is OutcomeError -> {
            // An error leaves the current rows and the empty flag as they were.
            toastMessage.value = shebaAccountsState.exception
        }

        is OutcomeIdle -> {
            // Idle is the only case that turns the empty view on.
            isShowEmptyList.value = true
        }

        else -> {}
    }
}
