/*
 * Factory that returns a new mutable state for the submit button's enabled flag, starting as
 * false.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SetPasswordEnableButtonState : (() -> MutableState<Boolean>) {
    override fun invoke() = mutableStateOf(false)
}
