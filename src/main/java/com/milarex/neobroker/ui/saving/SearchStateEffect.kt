/*
 * Applies one profit search result to screen state. Success clears the refresh flag and stores the
 * data as a SavingProfit, throwing ClassCastException if it is another type. Error copies the
 * exception into toastMessage, and empty sends GetProfit to request the data.
 */
package com.milarex.neobroker.ui.saving

import androidx.compose.runtime.MutableState
import com.qualavia.saving.model.SavingProfit
import com.milarex.neobroker.ui.saving.mysavingactivities.GetProfit
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeSuccess

suspend fun searchStateEffect(
    searchState: Outcome,
    mySavingActivitiesUIEvent: (Any) -> Unit,
    isRefreshData: MutableState<Boolean>,
    profitResponse: MutableState<SavingProfit?>,
    toastMessage: MutableState<String?>
) {
    if (searchState is OutcomeSuccess) {
        isRefreshData.value = false
        profitResponse.value = searchState.data as SavingProfit
    } else if (searchState is OutcomeError) {
        toastMessage.value = searchState.exception
    } else if (searchState is OutcomeEmpty) {
        mySavingActivitiesUIEvent(GetProfit)
    }
}
