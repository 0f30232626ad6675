/*
 * Text-change callback that stores each typed value in the shared new-password state, replacing
 * the previous text.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

import androidx.compose.runtime.MutableState

class SetPasswordNewPasswordChange (
    val newPassword: MutableState<String>
): ((String) -> Unit) {
    override fun invoke(it: String) {
        newPassword.value = it
    }
}
