/*
 * Identical to MilarexPasswordTextFieldValueChange: setValue on the holder precedes the
 * onValueChange call, and both receive the same newText.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.h0_2

internal class MilarexPasswordTextFieldValueChangeSuffix(
    private val textFieldValue: h0_2<String>,
    private val onValueChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(newText: String) {
        textFieldValue.setValue(newText)
        onValueChange(newText)
    }
}
