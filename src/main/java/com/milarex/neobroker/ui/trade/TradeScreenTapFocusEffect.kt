/*
 * Suspends listening for taps in the given pointer input scope and clears focus on every tap, for
 * example from a text field.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun tradeScreenTapFocusEffect(
    scope: PointerInputScope,
    localFocusManager: FocusManager
) {
    scope.detectTapGestures(onTap = { localFocusManager.clearFocus() })
}
