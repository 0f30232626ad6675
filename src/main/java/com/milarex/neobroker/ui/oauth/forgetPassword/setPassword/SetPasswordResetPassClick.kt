/*
 * Click handler for the forgot-password flow. At click time it sends the stored token and the
 * current new-password text to the view model's forgetPassword.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

import androidx.compose.runtime.MutableState

class SetPasswordResetPassClick (
    private val viewModel: SetPasswordViewModel,
    private val xAccessToken: String,
    private val newPassword: MutableState<String>
): (() -> Unit) {
    override fun invoke() {
        viewModel.forgetPassword(xAccessToken, newPassword.value)
    }
}
