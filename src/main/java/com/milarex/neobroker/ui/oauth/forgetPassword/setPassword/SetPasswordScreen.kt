/*
 * Shows a form for a new password and its confirmation, checks that the two match, and sends the
 * password through SetPasswordViewModel's reset or set call, chosen by the mode flags. The view
 * model's uiState drives the screen. Loading swaps the button for a spinner, and an error goes to
 * the snackbar. A success saves any session through UserViewModel and then calls
 * onNavigateToNextStep. The token sent is the session access token, or the challenge when there is
 * no session.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.qualavia.auth.model.ImportantLoginResponse
import com.milarex.neobroker.R
import com.milarex.neobroker.ui.splash.UserViewModel
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.OutcomeIdle
import app.state.OutcomeError
import androidx.compose.foundation.layout.fillMaxWidth
import com.milarex.neobroker.showToast
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexCircularProgressBar
import com.milarex.neobroker.components.MilarexPasswordTextField
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons

@Composable
fun SetPasswordScreen(
    viewModel: SetPasswordViewModel = hiltViewModel(),
    importantLoginResponse: ImportantLoginResponse,
    onNavigateToNextStep: (ImportantLoginResponse?) -> Unit,
    isResetPassword: Boolean = true,
    isSetPasswordAfterRegister: Boolean = false,
    isSetPassword: Boolean = false,
    onBackButtonClicked: () -> Unit,
) {
    // Falls back to the challenge when there is no session access token.
    val accessToken = importantLoginResponse.session?.accessToken
        ?: importantLoginResponse.challenge

    val newPasswordVisible = remember { mutableStateOf(false) }
    val confirmationVisible = remember { mutableStateOf(false) }
    // Starts as true so the mismatch message stays hidden before anything is typed.
    val passwordsMatch = remember { mutableStateOf(true) }
    val snackbarHostState = remember { SnackbarHostState() }

    // rememberSaveable keeps the typed passwords and the flags across configuration changes, while
    // the remember states reset.
    val newPassword = rememberSaveable { mutableStateOf("") }
    val passwordConfirmation = rememberSaveable { mutableStateOf("") }
    val toastMessage = rememberSaveable { mutableStateOf(false) }
    var enableButton by rememberSaveable { mutableStateOf(false) }
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    var isLoading by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val userViewModel: UserViewModel = hiltViewModel()

    // Runs again whenever a key changes. With new "abc" and confirmation "", match is true but the
    // button stays off because the confirmation is blank. With confirmation "abd", match is false,
    // so the error shows and the button is off. Writing passwordsMatch relaunches the effect,
    // which computes the same values and settles.
    LaunchedEffect(passwordsMatch.value, newPassword.value, passwordConfirmation.value) {
        passwordsMatch.value = passwordConfirmation.value.isEmpty() ||
            newPassword.value == passwordConfirmation.value
        enableButton = newPassword.value.isNotBlank() &&
            passwordConfirmation.value.isNotBlank() &&
            passwordsMatch.value
    }
    // Derived on every recomposition rather than stored, so it always follows the latest uiState.
    isLoading = uiState is OutcomeLoading
    // Loading and the starting Empty are ignored, and an error is shown in the snackbar. A success
    // navigates: with data (a response with a session logs the user in), or Idle for a success
    // without a body.
    LaunchedEffect(uiState, context) {
        // Also handled by the else branch below; this returns early before the when is evaluated.
        if (uiState is OutcomeLoading) {
            return@LaunchedEffect
        }

        val loginResponse = when (val state = uiState) {
            is OutcomeSuccess -> state.data
            is OutcomeIdle -> null
            is OutcomeError -> {
                // showSnackbar suspends until the message is dismissed. A new uiState or context
                // cancels this effect and the message with it.
                snackbarHostState.showSnackbar(state.exception)
                return@LaunchedEffect
            }
            else -> return@LaunchedEffect
        }
        // The toast is requested only after registration and never in reset mode, and it is set
        // before navigation is triggered.
        toastMessage.value = isSetPasswordAfterRegister && !isResetPassword
        // A response that carries a session logs the user in
        val response = loginResponse as? ImportantLoginResponse
        // Saving happens only when the response has a session. A successful response without one
        // still navigates.
        response?.session?.let { userViewModel.saveLoginResponse(response) }
        // Receives null for an Idle success or when the success data is not an
        // ImportantLoginResponse.
        onNavigateToNextStep(response)
    }

    // The lambda is remembered without keys, so it keeps the accessToken from the first
    // composition. It reads newPassword.value when called, so it sends the current text.
    val onResetPassClicked = remember {
        { viewModel.forgetPassword(accessToken, newPassword.value) }
    }
    // A null token is sent as an empty string. The reset path instead passes null on to the view
    // model.
    val onSetPassAfterRegisterClicked = remember {
        { viewModel.setPassword(accessToken ?: "", newPassword.value) }
    }

    Scaffold(
        topBar = {
            MilarexToolbar(
                title = "",
                backIcon = LocalCustomIcons.current.icAcmeBack,
                onBackClicked = onBackButtonClicked
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    )
    { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 16.dp)
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.pleaseEnterNewPassword),
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 12.dp)
            )
            Spacer(modifier = Modifier.height(12.dp))
            Column(modifier = Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
                MilarexPasswordTextField(
                    hint = stringResource(R.string.newPassword),
                    onValueChange = { newPassword.value = it },
                    onVisibilityChange = { newPasswordVisible.value = it }
                )
                Spacer(modifier = Modifier.height(12.dp))
                MilarexPasswordTextField(
                    hint = stringResource(R.string.passwordConfirm),
                    onValueChange = { passwordConfirmation.value = it },
                    onVisibilityChange = { confirmationVisible.value = it }
                )
                if (!passwordsMatch.value) {
                    Text(
                        text = stringResource(R.string.passwords_dontMatch),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.error
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Replacing the button with the spinner while loading means no further clicks can be
            // sent until the request settles.
            if (isLoading) MilarexCircularProgressBar(modifier = Modifier.height(48.dp))
            else MilarexButton(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp).fillMaxWidth().height(48.dp),
                text = stringResource(R.string.next),
                enabled = enableButton,
                onClick = {
                    when {
                        // The first true flag wins. Since isResetPassword defaults to true, the
                        // after-register branch runs only when the caller sets it to false.
                        isResetPassword -> {
                            onResetPassClicked()
                        }

                        isSetPasswordAfterRegister -> {
                            onSetPassAfterRegisterClicked()
                        }

                        else -> {
                            // Makes the same call as onSetPassAfterRegisterClicked, but builds it
                            // on each click with the current accessToken.
                            viewModel.setPassword(
                                accessToken ?: "",
                                newPassword.value
                            )
                        }
                    }
                })
        }

        // toastMessage is set only when isSetPasswordAfterRegister is true, so the first half of
        // this check always holds whenever the flag is set.
        if (isSetPasswordAfterRegister && toastMessage.value) {
            // Skips the toast in preview or inspection mode, where there is no real app context to
            // show it in.
            if (LocalInspectionMode.current.not())
                showToast(stringResource(R.string.setPasswordSuccessfully))
            // Clears the flag after this composition is applied, so the toast is shown once and
            // not repeated on later recompositions.
            SideEffect { toastMessage.value = false }
        }
    }
}
