/*
 * Copies every text the first input reports into its value state, replacing the old text.
 */
package com.milarex.neobroker.ui.oauth.authStep

import androidx.compose.runtime.MutableState

class ValueChangeOnFirstInputHandler(
    private val firstInputValue: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        firstInputValue.value = text
    }
}
