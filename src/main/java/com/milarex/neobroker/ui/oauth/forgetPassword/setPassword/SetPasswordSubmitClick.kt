/*
 * Submit handler that picks exactly one action, based on the mode flags, when it is clicked.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

import androidx.compose.runtime.MutableState

class SetPasswordSubmitClick (
    private val isResetPassword: Boolean,
    private val onResetPassClicked: () -> Unit,
    private val isSetPasswordAfterRegister: Boolean,
    private val onSetPassAfterRegisterClicked: () -> Unit,
    private val viewModel: SetPasswordViewModel,
    private val xAccessToken: String,
    private val newPassword: MutableState<String>
): (() -> Unit) {
    override fun invoke() {
        // Order matters: reset wins when both flags are true. With reset false and after-register
        // true, the after-register callback runs. With neither flag set, setPassword gets the
        // token and the current text directly.
        when {
            isResetPassword -> onResetPassClicked()
            isSetPasswordAfterRegister -> onSetPassAfterRegisterClicked()
            else -> {
                viewModel.setPassword(xAccessToken, newPassword.value)
            }
        }
    }
}
