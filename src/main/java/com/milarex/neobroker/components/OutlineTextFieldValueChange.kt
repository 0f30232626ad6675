/*
 * Text-change callback that first writes the new text into the held state, then forwards the same
 * string to the caller's listener.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.h0_2

internal class OutlineTextFieldValueChange(
    private val textFieldValueDelegate: h0_2<String>,
    private val onValueChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(newText: String) {
        textFieldValueDelegate.setValue(newText)
        onValueChange(newText)
    }
}
