/*
 * Switches between phone and email entry and clears the shared input text, so the old mode's value
 * is not carried over.
 */
package com.milarex.neobroker.ui.oauth.register

import androidx.compose.runtime.MutableState

internal class LoginTypeChangedHandler(
    private val isPhoneNumberSelected: MutableState<Boolean>,
    private val phoneNumberState: MutableState<String>
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        isPhoneNumberSelected.value = selected
        phoneNumberState.value = ""
    }
}
