package com.milarex.neobroker.components

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEvent

private class TradableTextFieldKeyHandler(
    private val focusManager: FocusManager
) : Function1<KeyEvent, Boolean> {
    // The upper 32 bits of the key value hold the native key code
    override fun invoke(event: KeyEvent): Boolean =
        if ((androidx.camera.core.c_2.c(
                event.nativeKeyEvent.keyCode
            ) shr 32).toInt() == android.view.KeyEvent.KEYCODE_BACK) {
            // Back clears focus from the field and consumes the event; any other key returns false
            // and is passed on.
            focusManager.clearFocus()
            true
        } else {
            false
        }
}
