/*
 * Factory for the confirmation-text state holder; each call returns a new state starting as an
 * empty string.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SetPasswordPasswordConfirmationState : (() -> MutableState<String>) {
    override fun invoke() = mutableStateOf("")
}
