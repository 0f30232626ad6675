/*
 * Same effect as OutlineTextFieldValueChange: each new string is written to
 * textFieldValueDelegate, then handed to onValueChange.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.h0_2

internal class OutlineTextFieldValueChangeAlt(
    private val textFieldValueDelegate: h0_2<String>,
    private val onValueChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(newText: String) {
        textFieldValueDelegate.setValue(newText)
        onValueChange.invoke(newText)
    }

}
