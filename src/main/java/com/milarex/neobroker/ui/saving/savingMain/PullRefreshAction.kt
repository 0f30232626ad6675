/*
 * Sets isRefreshData to true when a pull refresh fires. SavingItemsEffect clears it after a
 * successful load.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.MutableState

internal class PullRefreshAction(
    private val isRefreshData: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isRefreshData.value = true
    }
}
