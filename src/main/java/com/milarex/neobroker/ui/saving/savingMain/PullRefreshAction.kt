package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.h0_2

internal class PullRefreshAction(
    private val isRefreshData: h0_2<Boolean>
) : () -> Unit {
    /**
     * Only raises the refresh flag. RefreshDataEffect sends the actual refresh request.
     */
    override fun invoke() {
        isRefreshData.setValue(true)
    }
}
