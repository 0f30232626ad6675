package com.milarex.neobroker.ui.history.withdrawdeposit

import androidx.compose.runtime.MutableState
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeSuccess
import com.qualavia.bcclient.model.RialHistoryItem

fun updateWithdrawDepositHistoryState(
    rialHistoryState: Outcome<List<RialHistoryItem>>,
    isShowEmptyList: MutableState<Boolean>,
    rialHistoryList: MutableState<List<RialHistoryItem>>,
    toastMessage: MutableState<String?>
) {
    // An error only sets the toast text and leaves the list and the empty flag as they were. Empty
    // changes nothing.
    when (rialHistoryState) {
        is OutcomeSuccess<List<RialHistoryItem>> -> {
            // Success clears the empty flag even when data is an empty list.
            isShowEmptyList.value = false
            rialHistoryList.value = rialHistoryState.data
        }

        is OutcomeError -> {
            toastMessage.value = rialHistoryState.exception
        }

        is OutcomeIdle -> {
            // Idle is the only state that shows the empty view.
            isShowEmptyList.value = true
        }

        is OutcomeEmpty -> {

        }
    }
}
