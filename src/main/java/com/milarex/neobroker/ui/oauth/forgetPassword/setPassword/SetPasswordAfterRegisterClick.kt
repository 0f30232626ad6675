/*
 * Click handler that sends the current new-password text to the view model's setPassword as the
 * mobile OTP register step, passing the stored token as the challenge.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

import androidx.compose.runtime.MutableState
import com.qualavia.user.model.RegisterStepType

class SetPasswordAfterRegisterClick (
    private val viewModel: SetPasswordViewModel,
    private val xAccessToken: String,
    private val newPassword: MutableState<String>
): (() -> Unit) {
    override fun invoke() {
        val step = RegisterStepType.MOBILE_OTP
        viewModel.setPassword(registerStepType = step, newPassword = newPassword.value, challenge = xAccessToken)
    }
}
