/*
 * Writes each new text into the shared holder, then passes the same text to onValueChange, so the
 * holder is written first.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.h0_2

internal class MilarexPasswordTextFieldValueChange(
    private val textFieldValue: h0_2<String>,
    private val onValueChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(newText: String) {
        textFieldValue.setValue(newText)
        onValueChange(newText)
    }
}
