package com.milarex.neobroker.ui.saving

import androidx.compose.runtime.MutableState
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.AssetItemForSaving
import com.qualavia.saving.model.SavingBargainItem

private class ItemLockedSavingListSubscribe(
    private val subscribeClicked: (Asset, SavingBargainItem) -> Unit,
    private val data: AssetItemForSaving,
    private val itemDurationClicked: MutableState<SavingBargainItem?>
): () -> Unit {
    override fun invoke() {
        // A full duration is silently ignored, as is a missing asset info. The selection must be
        // non-null, or this throws.
        if (!itemDurationClicked.value!!.isFull()) {
            data.getAssetInfo()?.let {
                subscribeClicked.invoke(
                    it,
                    itemDurationClicked.value!!
                )
            }
        }
    }
}
