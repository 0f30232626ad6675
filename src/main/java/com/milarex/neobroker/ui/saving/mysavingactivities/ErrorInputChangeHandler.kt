/*
 * Stores each new input text and flags whether it is non-empty.
 */
package com.milarex.neobroker.ui.saving.mysavingactivities

import androidx.compose.runtime.MutableState

fun onErrorInputChanged(
    newValue: String,
    value: MutableState<String>,
    isCheckValue: MutableState<Boolean>,
    errorInput: MutableState<String>
) {
    value.value = newValue
    if (value.value.isNotEmpty()) {
        isCheckValue.value = true
    } else {
        isCheckValue.value = false
        // An emptied field also clears any shown error, so stale error text does not linger.
        errorInput.value = ""
    }
}
