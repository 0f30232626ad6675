package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.h0_2
import kotlinx.coroutines.H_2

internal class RefreshDataEffect(
    private val isRefreshData: h0_2<Boolean>,
    private val savingUIEvent: (SavingMainAction) -> Unit,
) : suspend (H_2) -> Unit {
    /**
     * Sends RefreshSavingList only while isRefreshData is true, and p1 is never read.
     * SavingItemsEffect clears the flag after a successful load.
     */
    override suspend fun invoke(p1: H_2) {
        if (isRefreshData.getValue()) {
            savingUIEvent.invoke(RefreshSavingList)
        }
    }
}
