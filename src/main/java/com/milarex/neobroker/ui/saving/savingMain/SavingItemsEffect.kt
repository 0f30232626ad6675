/*
 * Reacts to the current saving-items outcome. On success it stores a copy of the items and clears
 * the refresh flag, on error it puts the message into toastMessage, and on the empty outcome it
 * requests the items. Any other outcome does nothing.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.state.OutcomeError as ResultError
import app.state.OutcomeEmpty as ResultInitial
import app.state.Outcome as ResultState
import app.state.OutcomeSuccess as ResultSuccess

internal class SavingItemsEffect(
    private val savingItems: ResultState,
    private val savingUIEvent: (SavingMainAction) -> Unit,
    private val isRefreshData: MutableState<Boolean>,
    private val savingList: MutableState<List<*>>,
    private val toastMessage: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val items = savingItems
        if (items is ResultSuccess) {
            // Clearing the flag stops the pull-refresh indicator and keeps RefreshDataEffect from
            // sending IsNeedToRefresh. On error the flag is left as it is.
            isRefreshData.value = false
            // data must be Iterable or the cast throws, and toList copies its elements into a new
            // list.
            savingList.value = (items.data as Iterable<*>).toList()
        } else if (items is ResultError) {
            toastMessage.value = items.exception
        } else if (items is ResultInitial) {
            savingUIEvent.invoke(GetSavingItems(false, "ongoing"))
        }
    }
}
