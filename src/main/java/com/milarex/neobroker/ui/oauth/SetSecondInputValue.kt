/*
 * Stores each new second-input text in its MutableState, replacing the previous text completely.
 */
package com.milarex.neobroker.ui.oauth

import androidx.compose.runtime.MutableState

private class SetSecondInputValue(
    private val secondInputValue: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        secondInputValue.value = p1
    }
}
