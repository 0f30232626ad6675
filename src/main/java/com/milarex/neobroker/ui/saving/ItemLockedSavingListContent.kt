/*
 * Re-invokes ItemLockedSavingList with the saving data and subscribe callback captured at
 * construction, letting a composer call it again with any composer passed in.
 */
package com.milarex.neobroker.ui.saving

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.qualavia.saving.model.AssetItemForSaving
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.SavingBargainItem

private class ItemLockedSavingListContent(
    private val data: AssetItemForSaving,
    private val subscribeClicked: (Asset, SavingBargainItem) -> Unit,
    private val changed: Int
): Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        ItemLockedSavingList(
            data = data,
            subscribeClicked = subscribeClicked,
            composer = composer,
            changed = updateChangedFlags(this.changed or 1)
        )
    }
}
