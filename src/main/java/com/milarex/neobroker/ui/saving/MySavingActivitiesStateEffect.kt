/*
 * Applies one load result for the activity list to screen state. Success clears the refresh flag
 * and stores the data as an immutable list. Error copies the exception text into toastMessage.
 * Empty asks for a load by sending GetMySavingActivitiesUIEvent with the current savingStateType.
 * An Outcome of any other type changes nothing, and error leaves isRefreshData as it was.
 */
package com.milarex.neobroker.ui.saving

import androidx.compose.runtime.MutableState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import com.qualavia.saving.model.SavingActivityItem
import com.qualavia.saving.model.SavingStatusType
import com.milarex.neobroker.ui.saving.mysavingactivities.GetMySavingActivitiesUIEvent
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeSuccess

suspend fun mySavingActivitiesStateEffect(
    mySavingActivitiesState: Outcome,
    mySavingActivitiesUIEvent: (Any) -> Unit,
    isRefreshData: MutableState<Boolean>,
    mySavingActivitiesList: MutableState<ImmutableList<SavingActivityItem>>,
    toastMessage: MutableState<String?>,
    savingStateType: MutableState<SavingStatusType>
) {
    if (mySavingActivitiesState is OutcomeSuccess) {
        isRefreshData.value = false
        // Unchecked cast: data that is not an Iterable throws ClassCastException here, after
        // isRefreshData is already false.
        mySavingActivitiesList.value =
            (mySavingActivitiesState.data as Iterable<SavingActivityItem>).toImmutableList()
    } else if (mySavingActivitiesState is OutcomeError) {
        toastMessage.value = mySavingActivitiesState.exception
    } else if (mySavingActivitiesState is OutcomeEmpty) {
        mySavingActivitiesUIEvent(GetMySavingActivitiesUIEvent(savingStateType.value))
    }
}
