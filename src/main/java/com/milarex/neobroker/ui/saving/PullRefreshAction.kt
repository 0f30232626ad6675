/*
 * Pull-to-refresh callback that only sets the shared isRefreshData flag to true.
 */
package com.milarex.neobroker.ui.saving

import androidx.compose.runtime.MutableState

class PullRefreshAction(private val isRefreshData: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isRefreshData.value = true
    }
}
