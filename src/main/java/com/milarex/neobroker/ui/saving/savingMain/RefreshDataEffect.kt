package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class RefreshDataEffect(
    private val isRefreshData: MutableState<Boolean>,
    private val savingUIEvent: (SavingMainAction) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Sends IsNeedToRefresh only while isRefreshData is true, and p1 is never read.
     * SavingItemsEffect clears the flag after a successful load.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        if (isRefreshData.value) {
            savingUIEvent.invoke(IsNeedToRefresh)
        }
    }
}
