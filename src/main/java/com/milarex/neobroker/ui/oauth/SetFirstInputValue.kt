/*
 * Stores each new first-input text in its MutableState, replacing the previous text completely.
 */
package com.milarex.neobroker.ui.oauth

import androidx.compose.runtime.MutableState

private class SetFirstInputValue(
    private val firstInputValue: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        firstInputValue.value = p1
    }
}
