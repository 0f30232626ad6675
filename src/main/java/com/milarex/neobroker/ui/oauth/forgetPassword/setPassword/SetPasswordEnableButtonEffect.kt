/*
 * Keeps the submit button's enabled flag in step with the form: it is true only when the pattern
 * check passed and both entries are equal.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
private fun SetPasswordEnableButtonEffect(
    passwordPatternIsOK: MutableState<Boolean>,
    newPassword: MutableState<String>,
    passwordConfirmation: MutableState<String>,
    enableButton: MutableState<Boolean>
) {
    // Keyed on all three values, so it reruns after any change; "Ab1!" against "Ab1" gives false.
    LaunchedEffect(passwordPatternIsOK.value, newPassword.value, passwordConfirmation.value) {
        enableButton.value = passwordPatternIsOK.value && newPassword.value == passwordConfirmation.value
    }
}
