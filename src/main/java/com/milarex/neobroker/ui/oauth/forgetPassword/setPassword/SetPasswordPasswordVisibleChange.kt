/*
 * Callback that stores the new-password field's visibility toggle into the boolean state it was
 * created with.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

import androidx.compose.runtime.MutableState

class SetPasswordPasswordVisibleChange (
    private val passwordVisible: MutableState<Boolean>
): ((Boolean) -> Unit) {
    override fun invoke(visible: Boolean) { passwordVisible.value = visible }
}
