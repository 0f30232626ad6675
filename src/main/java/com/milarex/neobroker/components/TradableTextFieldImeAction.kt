/*
 * Handles the keyboard action of a tradable field by clearing focus, then, only when a keyboard
 * controller was supplied, casting it to s0_2 and calling its a method.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.s0_2

private class TradableTextFieldImeAction(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
        if (keyboardController != null) {
            (keyboardController as s0_2).a()
        }
    }
}
