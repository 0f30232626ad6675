/*
 * Factory producing a new nullable-string mutable state that starts as an empty string.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object TextFieldValueDefault : () -> MutableState<String?> {
    override fun invoke(): MutableState<String?> = mutableStateOf("")
}
