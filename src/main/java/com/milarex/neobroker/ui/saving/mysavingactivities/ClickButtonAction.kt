/*
 * Binds one saving activity item to a click callback, so invoke calls that callback with the
 * stored item.
 */
package com.milarex.neobroker.ui.saving.mysavingactivities

import com.qualavia.saving.model.SavingActivityItem

class ClickButtonAction(
    private val data: SavingActivityItem,
    private val clickOnButton: (SavingActivityItem) -> Unit
    ) {
    fun invoke() = clickOnButton(data)
}
