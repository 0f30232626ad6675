/*
 * Saves each duration item it is called with into the selection state, so the last call always
 * wins.
 */
package com.milarex.neobroker.ui.saving

import androidx.compose.runtime.MutableState
import com.qualavia.saving.model.SavingBargainItem

private class ItemLockedSavingListDurationSelect4(
    private val itemDurationClicked: MutableState<SavingBargainItem?>
): (SavingBargainItem) -> Unit {
    override fun invoke(item: SavingBargainItem) {
        itemDurationClicked.value = item
    }
}
