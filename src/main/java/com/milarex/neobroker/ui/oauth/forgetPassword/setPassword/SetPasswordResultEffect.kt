/*
 * Reacts to the outcome of the password request. Idle, empty and loading outcomes do nothing. On
 * success it may log the user out, navigates on with no login response and queues a success toast.
 * On error it queues the error text. The content composable shows each queued message and then
 * clears it.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualavia.auth.model.ImportantLoginResponse
import com.milarex.neobroker.R
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import com.milarex.neobroker.ui.splash.UserViewModel

@Composable
private fun SetPasswordResultEffect(
    isResetPassword: Boolean,
    userViewModel: UserViewModel,
    onNavigateToNextStep: (ImportantLoginResponse?) -> Unit,
    isSetPasswordAfterRegister: Boolean,
    context: Context,
    resetPassword: State<Outcome<ImportantLoginResponse>>,
    toastMessage: MutableState<String>
) {
    // Keyed on the outcome value, so each new result runs the block once; an equal outcome set
    // again does not rerun it.
    LaunchedEffect(resetPassword.value) {
        when(val outcome = resetPassword.value) {
            is OutcomeEmpty, OutcomeIdle, is OutcomeLoading -> {}
            is OutcomeSuccess<ImportantLoginResponse> -> {
                // Every mode except reset logs the user out before moving on.
                if (! isResetPassword)
                    userViewModel.logOutUser()

                onNavigateToNextStep(null)
                // The after-register branch and the fallback branch pick the same string; only
                // reset picks the forgot-password text.
                toastMessage.value = if (isSetPasswordAfterRegister) {
                    context.getString(R.string.app_success_set_successful)
                } else if (isResetPassword) {
                    context.getString(R.string.app_login_forgetPassword_successful)
                } else {
                    context.getString(R.string.app_success_set_successful)
                }
            }

            is OutcomeError -> {
                toastMessage.value = outcome.exception
            }
        }
    }
}
