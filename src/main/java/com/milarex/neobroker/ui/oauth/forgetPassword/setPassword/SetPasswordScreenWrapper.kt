/*
 * Thin composable that forwards its arguments to SetPasswordScreen and passes
 * needConfirmationField as that screen's isSetPassword parameter.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

import androidx.compose.runtime.Composable
import com.qualavia.auth.model.ImportantLoginResponse

/**
 * The first three arguments are passed by position, so their order must match SetPasswordScreen's
 * leading parameters.
 */
@Composable
private fun SetPasswordScreenWrapper(
    viewModel: SetPasswordViewModel,
    importantLoginResponse: ImportantLoginResponse,
    onNavigateToNextStep: (ImportantLoginResponse?) -> Unit,
    isResetPassword: Boolean,
    isSetPasswordAfterRegister: Boolean,
    needConfirmationField: Boolean,
    onBackButtonClicked: () -> Unit,
) = SetPasswordScreen(
    viewModel, importantLoginResponse, onNavigateToNextStep,
    isResetPassword = isResetPassword,
    isSetPasswordAfterRegister = isSetPasswordAfterRegister,
    isSetPassword = needConfirmationField,
    onBackButtonClicked = onBackButtonClicked
)
