/*
 * Factory for the toast-message state; the empty starting value means no toast is pending.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SetPasswordToastMessageState : (() -> MutableState<String>) {
    override fun invoke() = mutableStateOf("")
}
