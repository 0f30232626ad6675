/*
 * Stores each new email input with leading and trailing whitespace removed.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword

import androidx.compose.runtime.MutableState

internal fun PhoneNumberTrimmedListener(
    phoneNumberState: MutableState<String>
): (String) -> Unit = { newText ->
    phoneNumberState.value = newText.trim()
}
