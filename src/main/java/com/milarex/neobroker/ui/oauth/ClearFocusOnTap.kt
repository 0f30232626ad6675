/*
 * Tap callback that ignores the tap offset and clears focus through the captured FocusManager, so
 * any tap it receives drops the current focus.
 */
package com.milarex.neobroker.ui.oauth

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class ClearFocusOnTap(
    private val localFocusManager: FocusManager,
) : Function1<Offset, Unit> {
    override fun invoke(p1: Offset) {
        localFocusManager.clearFocus()
    }
}
