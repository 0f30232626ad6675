/*
 * Calls viewModel.generateGAQR only while gaCode is Idle, so any other state skips the request.
 */
package com.milarex.neobroker.ui.profile.activeGA.copyGACode

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import model.UiState.Idle
import model.UiState

internal suspend fun CoroutineScope.requestGACodeIfEmpty(
    viewModel: CopyGACodeViewModel, gaCode: State<UiState>
) {
    if (gaCode.value is Idle) {
        viewModel.generateGAQR()
    }
}
