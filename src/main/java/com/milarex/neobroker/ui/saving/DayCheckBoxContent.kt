/*
 * Re-invokes dayCheckBox with the day item, previous selection and callback captured at
 * construction, so a composer can call it again later.
 */
package com.milarex.neobroker.ui.saving

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.qualavia.saving.model.SavingBargainItem

private class DayCheckBoxContent(
    private val dayItem: SavingBargainItem,
    private val oldItemClicked: SavingBargainItem?,
    private val daysClicked: (SavingBargainItem) -> Unit,
    private val changed: Int
): Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        dayCheckBox(
            dayItem = dayItem,
            oldItemClicked = oldItemClicked,
            daysClicked = daysClicked,
            composer = composer,
            changed = updateChangedFlags(this.changed or 1)
        )
    }
}
