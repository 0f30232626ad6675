/*
 * Copies focus changes into the shared flag and hides the software keyboard, if present, when
 * focus leaves.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class FocusChangeHandler3(
    private val keyboardController: SoftwareKeyboardController?,
    private val focus: MutableState<Boolean>,
) : (FocusState) -> Unit {
    /**
     * A repeated unfocused event leaves both state and keyboard untouched.
     */
    override fun invoke(state: FocusState) {
        if (focus.value != state.isFocused) {
            focus.value = state.isFocused
            if (!state.isFocused) {
                keyboardController?.hide()
            }
        }
    }
}
