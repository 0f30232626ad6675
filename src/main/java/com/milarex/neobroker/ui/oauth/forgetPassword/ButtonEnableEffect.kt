/*
 * Recomputes whether the submit button is enabled: in phone mode the input must pass
 * isValidPhoneNumber, and otherwise it must pass isValidEmail.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword

import androidx.compose.runtime.MutableState

import com.milarex.neobroker.utils.extensions.isValidEmail
import com.milarex.neobroker.utils.extensions.isValidPhoneNumber

import kotlinx.coroutines.CoroutineScope

/**
 * Both states are read only when the block runs, so the flag changes only when the block is
 * launched again.
 */
internal fun ButtonEnableEffect(
    phoneNumberState: MutableState<String>,
    isPhoneNumberSelected: MutableState<Boolean>,
    isEnableButton: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    val phoneNumber = phoneNumberState.value
    isEnableButton.value = if (isPhoneNumberSelected.value)
            phoneNumber.isValidPhoneNumber()
        else
            phoneNumber.isValidEmail()

}
