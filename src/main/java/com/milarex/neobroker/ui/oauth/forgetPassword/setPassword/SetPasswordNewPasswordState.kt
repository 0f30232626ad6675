/*
 * Factory for the new-password state holder. It starts empty, so the pattern validator stays
 * hidden at first.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SetPasswordNewPasswordState : (() -> MutableState<String>) {
    override fun invoke() = mutableStateOf("")
}
