/*
 * Callback that writes each edited confirmation value into its state, which the enable-button
 * check compares against the new password.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

import androidx.compose.runtime.MutableState

class SetPasswordPasswordConfirmationChange (
    private val passwordConfirmation: MutableState<String>
): ((String) -> Unit) {
    override fun invoke(value: String) { passwordConfirmation.value = value }
}
