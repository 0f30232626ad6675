/*
 * Switches between phone and email input and clears the shared text, because one state holds both
 * kinds of input.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword

import androidx.compose.runtime.MutableState

internal fun LoginTypeChangedListener(
    isPhoneNumberSelected: MutableState<Boolean>,
    phoneNumberState: MutableState<String>
): (Boolean) -> Unit = {
    isPhoneNumberSelected.value = it
    phoneNumberState.value = ""
}
