/*
 * Callback that stores each visibility toggle reported by the confirmation field into the boolean
 * state it was built with.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

import androidx.compose.runtime.MutableState

class SetPasswordPasswordConfirmationVisibleChange (
    private val passwordConfirmationVisible: MutableState<Boolean>
): ((Boolean) -> Unit) {
    override fun invoke(value: Boolean) { passwordConfirmationVisible.value = value }
}
