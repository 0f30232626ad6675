/*
 * Lays out the password form: title and description text, a new-password field, a confirmation
 * field, a pattern validator, and either a submit button or a spinner. The fields and the
 * validator write into MutableState objects owned by the caller, each through a small function
 * object. The button's enabled flag is read from state computed elsewhere. Submit is dispatched by
 * SetPasswordSubmitClick according to the reset and after-register flags. A pending toast message
 * is shown, then cleared by the same composition that shows it.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexCircularProgressBar
import com.milarex.neobroker.components.MilarexMediumTextSecondary
import com.milarex.neobroker.components.MilarexPasswordTextField
import com.milarex.neobroker.components.MilarexTitleText
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.widgets.MilarexTextPatternValidatorView

/**
 * Only the top of innerPadding is applied; the sides and bottom use a fixed 20dp. toastMessage is
 * both read and cleared here, so it must be the same state object that the result handling writes
 * into.
 */
@Composable
private fun SetPasswordContent(
    innerPadding: PaddingValues,
    newPassword: MutableState<String>,
    passwordConfirmation: MutableState<String>,
    loginProcessIsLoading: State<Boolean>,
    passwordVisible: MutableState<Boolean>,
    passwordConfirmationVisible: MutableState<Boolean>,
    passwordPatternIsOK: MutableState<Boolean>,
    enableButton: State<Boolean>,
    isResetPassword: Boolean,
    onResetPassClicked: () -> Unit,
    isSetPasswordAfterRegister: Boolean,
    onSetPassAfterRegisterClicked: () -> Unit,
    viewModel: SetPasswordViewModel,
    xAccessToken: String,
    toastMessage: MutableState<String>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 20.dp,
                top = innerPadding.calculateTopPadding(),
                end = 20.dp,
                bottom = 20.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(100.dp))

        MilarexTitleText(fontSize = 24.sp, text = stringResource(R.string.app_enter_new_password))

        Spacer(modifier = Modifier.height(16.dp))

        MilarexMediumTextSecondary(text = stringResource(R.string.app_create_new_password_description))

        Spacer(modifier = Modifier.height(24.dp))

        // Each callback is remembered, so recompositions reuse the same instance. The text
        // callback is keyed on its state object and is rebuilt only if a different one is passed.
        // The visibility callback has no key, so it keeps the state object from the first
        // composition.
        MilarexPasswordTextField(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.app_password),
            contentDescription = "password icon",
            onValueChange = remember(newPassword) { SetPasswordNewPasswordChange(newPassword) },
            onPasswordVisibleChange = remember { SetPasswordPasswordVisibleChange(passwordVisible) }
        )

        Spacer(modifier = Modifier.height(16.dp))

        MilarexPasswordTextField(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.app_repeat_password),
            contentDescription = "password icon",
            onValueChange = remember(passwordConfirmation) { SetPasswordPasswordConfirmationChange(passwordConfirmation) },
            onPasswordVisibleChange = remember { SetPasswordPasswordConfirmationVisibleChange(passwordConfirmationVisible) }
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The validator is composed only once something is typed. While the field is empty the
        // pattern flag is cleared here.
        if (newPassword.value.isNotEmpty())
            // The validator reports its result through the remembered callback into
            // passwordPatternIsOK, which feeds the button's enabled check.
            MilarexTextPatternValidatorView(
                text = newPassword.value,
                patternCheckIsValid = remember { SetPasswordPasswordPatternIsOKChange(passwordPatternIsOK) }
            )
        else if (passwordPatternIsOK.value)
            // Writing only when the flag is still true avoids a state write on every recomposition
            // while the field stays empty.
            passwordPatternIsOK.value = false

        Spacer(modifier = Modifier.height(16.dp))

        // While the request is loading, the button is not composed at all, so it cannot be pressed
        // again until loading ends.
        if (! loginProcessIsLoading.value) {
            // The click object is built anew on each recomposition and captures the current flags,
            // token and state holder.
            MilarexButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.app_label_submit),
                enabled = enableButton.value,
                onClick = SetPasswordSubmitClick(
                    isResetPassword,
                    onResetPassClicked,
                    isSetPasswordAfterRegister,
                    onSetPassAfterRegisterClicked,
                    viewModel,
                    xAccessToken,
                    newPassword
                ))
        } else {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                MilarexCircularProgressBar()
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The toast is shown during composition, then the message is reset to empty so it is not
        // shown again. For example, an error sets the text, one toast appears, and the value
        // returns to empty.
        if (toastMessage.value.isNotEmpty()) {
            showToast(toastMessage.value)
            toastMessage.value = ""
        }

    }
}
