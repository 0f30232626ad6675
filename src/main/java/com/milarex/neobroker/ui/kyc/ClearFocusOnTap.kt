package com.milarex.neobroker.ui.kyc

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

/** Clears the current focus whenever the user taps. */
internal suspend fun PointerInputScope.clearFocusOnTap(focusManager: FocusManager) {
    // Suspends and keeps handling taps until the pointer input scope is cancelled.
    detectTapGestures(onTap = FocusClearLambda(focusManager))
}
