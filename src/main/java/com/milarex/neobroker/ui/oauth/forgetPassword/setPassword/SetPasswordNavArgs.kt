/*
 * Carries the login response and the mode flags handed to the set-password screen when navigating
 * to it.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

import com.qualavia.auth.model.ImportantLoginResponse

data class SetPasswordNavArgs(
    val importantLoginResponse: ImportantLoginResponse,
    val isResetPassword: Boolean,
    val isSetPasswordAfterRegister: Boolean = false
)
