/*
 * Pointer-input body that listens for taps and clears focus on each one through a ClearFocusOnTap
 * built from the same FocusManager. DetectTapGestures suspends while the pointer input is active,
 * so this call returns only when that scope ends.
 */
package com.milarex.neobroker.ui.oauth

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

private class TapToClearFocus(
    private val localFocusManager: FocusManager,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) {
        p1.detectTapGestures(onTap = ClearFocusOnTap(localFocusManager))
    }
}
