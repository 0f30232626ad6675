package com.milarex.neobroker.ui.saving

import androidx.compose.runtime.MutableState

/**
 * Only reads the flag and never writes it, so calling this changes no state.
 */
suspend fun refreshDataEffect(isRefreshData: MutableState<Boolean>) {
    // The refresh flag is only read here; nothing else is done with it
    val isRefresh = isRefreshData.value
}
