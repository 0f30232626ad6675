package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.h0_2
import kotlinx.coroutines.H_2
import org.slf4j.helpers.f
import app.state.OutcomeError as ResultError
import app.state.OutcomeEmpty as ResultInitial
import app.state.Outcome as ResultState
import app.state.OutcomeSuccess as ResultSuccess

internal class SavingItemsEffect(
    private val savingItems: ResultState,
    private val savingUIEvent: (SavingMainAction) -> Unit,
    private val isRefreshData: h0_2<Boolean>,
    private val savingList: h0_2<List<*>>,
    private val toastMessage: h0_2<String?>,
) : suspend (H_2) -> Unit {
    /**
     * Success clears the refresh flag and stores the data, error shows a toast, and initial
     * requests the list. Any other ResultState subtype changes nothing.
     */
    override suspend fun invoke(p1: H_2) {
        val items = savingItems
        if (items is ResultSuccess) {
            isRefreshData.setValue(false)
            // items.data must be an Iterable, or the cast throws ClassCastException.
            savingList.setValue(f.e0(items.data as Iterable<*>))
        } else if (items is ResultError) {
            toastMessage.setValue(items.exception)
        } else if (items is ResultInitial) {
            // The first fetch asks for the "ongoing" list with false.
            savingUIEvent.invoke(GetSavingList(false, "ongoing"))
        }
    }
}
