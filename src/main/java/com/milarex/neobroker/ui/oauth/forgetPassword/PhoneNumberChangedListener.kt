/*
 * Stores each new phone input in phoneNumberState exactly as typed, without trimming.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword

import androidx.compose.runtime.MutableState

internal fun PhoneNumberChangedListener(
    phoneNumberState: MutableState<String>
): (String) -> Unit = { newPhoneNumber ->
    phoneNumberState.value = newPhoneNumber
}
