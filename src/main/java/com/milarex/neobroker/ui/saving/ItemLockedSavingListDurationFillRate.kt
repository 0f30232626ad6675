/*
 * Reads the fill rate of the selected duration as a Float; it throws if nothing is selected.
 */
package com.milarex.neobroker.ui.saving

import androidx.compose.runtime.MutableState
import com.qualavia.saving.model.SavingBargainItem

private class ItemLockedSavingListDurationFillRate(
    private val itemDurationClicked: MutableState<SavingBargainItem?>
): () -> Float {
    override fun invoke(): Float {
        return itemDurationClicked.value!!.getFillRate().toFloat()
    }
}
