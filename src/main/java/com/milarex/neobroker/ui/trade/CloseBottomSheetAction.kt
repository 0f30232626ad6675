/*
 * Callback that hides the bottom sheet by writing false to its shared visibility state.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.MutableState

internal class CloseBottomSheetAction(
    private val showBottomSheet: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        showBottomSheet.value = false
    }
}
