/*
 * Maps a history Outcome onto three pieces of screen state. Success replaces the list and hides
 * the empty view, error posts a toast message, and idle shows the empty view.
 */
package com.milarex.neobroker.ui.history.withdrawdeposit

import androidx.compose.runtime.MutableState
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeSuccess
import com.qualavia.bcclient.model.RialHistoryItem

fun updateWithdrawDepositHistoryState(
    rialHistoryState: Outcome,
    isShowEmptyList: MutableState<Boolean>,
    rialHistoryList: MutableState<List<RialHistoryItem>>,
    toastMessage: MutableState<String?>
) {
    // Any outcome not matched below leaves all three states unchanged.
    when (rialHistoryState) {
        is OutcomeSuccess -> {
            isShowEmptyList.value = false
            // data must be a List of RialHistoryItem. Because the cast is unchecked, only a
            // non-list payload fails at this line.
            @Suppress("UNCHECKED_CAST")
            rialHistoryList.value = rialHistoryState.data as List<RialHistoryItem>
        }

        is OutcomeError -> {
            // The list and the empty flag stay as they were, so rows loaded earlier remain
            // visible.
            toastMessage.value = rialHistoryState.exception
        }

        is OutcomeIdle -> {
            isShowEmptyList.value = true
        }

        else -> {

        }
    }
}
