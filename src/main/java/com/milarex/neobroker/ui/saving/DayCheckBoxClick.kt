/*
 * Forwards one day item to the click callback at most once, guarded by the shared clicked flag.
 */
package com.milarex.neobroker.ui.saving

import androidx.compose.runtime.MutableState
import com.qualavia.saving.model.SavingBargainItem

private class DayCheckBoxClick(
    private val daysClicked: (SavingBargainItem) -> Unit,
    private val dayItem: SavingBargainItem,
    private val isClickedItem: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        if (!isClickedItem.value) {
            daysClicked.invoke(dayItem)
            // Set only after the callback returns.
            isClickedItem.value = true
        }
    }
}
