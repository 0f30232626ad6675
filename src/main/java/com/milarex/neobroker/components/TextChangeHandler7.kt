/*
 * Writes each edit into the shared text state before passing it on to onValueChange.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.MutableState

internal class TextChangeHandler7(
    private val textFieldValue: MutableState<String?>,
    private val onValueChange: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(text: String) {
        textFieldValue.value = text
        onValueChange(text)
    }
}
