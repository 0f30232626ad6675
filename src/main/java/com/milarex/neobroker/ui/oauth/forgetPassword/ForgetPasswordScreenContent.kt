/*
 * Returns a composable lambda that renders ForgetPasswordScreen with the given view model and the
 * three navigation callbacks, passed through unchanged.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword

import androidx.compose.runtime.Composable

import com.milarex.neobroker.ui.oauth.login.LoginStep

internal fun ForgetPasswordScreenContent(
    viewModel: ForgetPasswordViewModel,
    onNavigateToHome: () -> Unit,
    onNavigateToRegister: () -> Unit,
    onNavigateToNextStep: (LoginStep) -> Unit
): @Composable () -> Unit = {
    ForgetPasswordScreen(
        viewModel,
        onNavigateToHome,
        onNavigateToRegister,
        onNavigateToNextStep
    )
}
