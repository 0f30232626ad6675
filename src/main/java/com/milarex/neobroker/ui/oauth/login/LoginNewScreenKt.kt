/*
 * Renders a sign-in form where the user picks phone or email, types an identifier and a password,
 * and submits them to LoginViewModel. A click launches a coroutine that builds either a
 * country-code-prefixed phone number or an email and calls login, and the outcome comes back
 * through loginState. A success either hands the remaining verification steps to the caller or
 * saves the response in UserViewModel and requests user info. Once that user message flow leaves
 * Idle and Loading, the screen navigates to main. Errors appear as text above the button, and
 * Loading together with isProcessing drives the spinner and disables the button.
 */
package com.milarex.neobroker.ui.oauth.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexText
import com.milarex.neobroker.components.MilarexVerticalDivider
import com.milarex.neobroker.ui.splash.UserViewModel
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.qualavia.auth.model.ImportantLoginResponse
import app.state.OutcomeError
import app.state.OutcomeSuccess
import kotlinx.coroutines.launch
import app.state.OutcomeIdle as Idle
import app.state.OutcomeLoading as Loading

/**
 * Navigation is left entirely to the caller through the four callbacks, so this composable holds
 * no navigation state of its own.
 */
@Composable
fun LoginNewScreen(
    viewModel: LoginViewModel = hiltViewModel(),
    onNavigateToRegister: () -> Unit,
    onNavigateToForgetPassword: () -> Unit,
    onNavigateToNextStep: (LoginStep) -> Unit,
    onNavigateToMain: () -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    // rememberSaveable keeps the typed text across configuration changes, while the flags declared
    // with remember below return to their defaults.
    val phoneNumberState = rememberSaveable { mutableStateOf("") }
    val passwordState = rememberSaveable { mutableStateOf("") }
    val loginState = viewModel.loginState.collectAsStateWithLifecycle()
    val userViewModel = hiltViewModel<UserViewModel>()
    // Idle as the initial value keeps the navigation effect below from firing before the flow has
    // emitted anything.
    val userState = userViewModel.messageFlow.collectAsStateWithLifecycle(initialValue = Idle)

    val isLoading = remember { mutableStateOf(false) }
    val isLoginEnabled = remember { mutableStateOf(false) }
    // Shown as the field prefix and prepended on submit; nothing on this screen changes it.
    val countryCode = remember { mutableStateOf("98") }
    val isProcessing = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }

    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Starts true to match the selector's own initial choice of phone.
    val isPhoneNumberLogin = remember { mutableStateOf(true) }

    val onLoginTypeChanged: (Boolean) -> Unit = remember {
        { newValue ->
            isPhoneNumberLogin.value = newValue
            // Clearing the field on a switch stops text typed for one mode from being sent as the
            // other.
            phoneNumberState.value = ""
        }
    }

    // Remembered without keys, so the lambda keeps the first captured scope and view model, but it
    // reads the state holders through .value and so sends the text current at click time.
    val onLoginButtonClicked: () -> Unit = remember {
        {
            coroutineScope.launch {
                // Set before the request so the button stays disabled; only the success and error
                // branches below reset it.
                isProcessing.value = true
                // For example, code "98" and input "1234567" give "981234567" with email null; in
                // email mode the raw text goes as email and phone is null.
                val phoneNumber =
                    if (isPhoneNumberLogin.value) countryCode.value + phoneNumberState.value else null
                val email = if (!isPhoneNumberLogin.value) phoneNumberState.value else null
                viewModel.login(phoneNumber, email, passwordState.value)
            }
        }
    }

    // Re-runs whenever either field or the mode changes; text made only of whitespace counts as
    // empty.
    LaunchedEffect(phoneNumberState.value, passwordState.value, isPhoneNumberLogin.value) {
        isLoginEnabled.value = phoneNumberState.value.isNotBlank() && passwordState.value.isNotBlank()
    }

    val needToFinishLogin: (Boolean) -> Unit = remember {
        { needToFinish ->
            if (needToFinish) {
                // The result of this fetch arrives through messageFlow and is handled by the
                // effect keyed on userState.
                userViewModel.getUserInfo()
            }
        }
    }

    DisposableEffect(userState.value) {
        // Any emitted value other than Idle or Loading counts here, so whatever the fetch yields,
        // the error text is cleared and the screen moves to main.
        if (userState.value !is Idle && userState.value !is Loading) {
            errorMessage.value = ""
            onNavigateToMain()
        }
        onDispose { }
    }

    // A success either opens the next verification steps the answer asks for, or stores the
    // session and starts the follow-up fetch. An error is shown above the button.
    DisposableEffect(loginState.value, context) {
        // Read once into a local so the smart casts below apply to a single value.
        val state = loginState.value
        if (state is OutcomeSuccess) {
            isProcessing.value = false
            errorMessage.value = ""
            // The cast requires the success payload to be an ImportantLoginResponse; any other
            // type throws ClassCastException.
            val response = state.data as ImportantLoginResponse
            val nextStep = response.nextLoginStep(context)
            // A null or empty list means no verification step remains and login can finish here.
            if (!nextStep.steps.isNullOrEmpty()) {
                onNavigateToNextStep(nextStep)
            } else {
                // The response is stored first, then needToFinishLogin(true) starts the user info
                // request.
                userViewModel.saveLoginResponse(response)
                needToFinishLogin(true)
            }
        } else if (state is OutcomeError) {
            isProcessing.value = false
            // The error's exception field is shown as it is, with no mapping to a string resource.
            errorMessage.value = state.exception
        }
        onDispose { }
    }

    // Busy while the login request or its follow-up is still running
    isLoading.value = loginState.value is Loading || isProcessing.value

    // Used by the button to drop focus, which hides the keyboard before submitting.
    val focusManager = LocalFocusManager.current

    Scaffold(
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        content = { padding ->
            Column(modifier = Modifier.padding(padding)) {
                // The selector reports each mode change through onLoginTypeChanged, which also
                // clears the identifier field.
                PhoneNumberOrEmailTextField(
                    isPhoneNumberSelected = onLoginTypeChanged,
                )
                Spacer(modifier = Modifier.height(16.dp))
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = phoneNumberState.value,
                    onValueChange = { phoneNumberState.value = it },
                    prefix = if (isPhoneNumberLogin.value) {
                        { Text(text = countryCode.value) }
                    } else {
                        // No prefix is drawn in email mode.
                        null
                    },
                    label = {
                        Text(
                            text = if (isPhoneNumberLogin.value)
                                stringResource(id = R.string.phone_number) else stringResource(id = R.string.email_address),
                        )
                    },
                )
                Spacer(modifier = Modifier.height(16.dp))
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = passwordState.value,
                    onValueChange = { passwordState.value = it },
                    visualTransformation = PasswordVisualTransformation(),
                    label = { Text(text = stringResource(id = R.string.password)) },
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row(modifier = Modifier.fillMaxWidth()) {
                    TextButton(
                        onClick = {
                            onNavigateToRegister()
                        },
                    ) {
                        Text(text = stringResource(id = R.string.register))
                    }
                    TextButton(
                        onClick = {
                            onNavigateToForgetPassword()
                        },
                    ) {
                        Text(text = stringResource(id = R.string.login_button_forgot_password))
                    }
                }
                // Weight 1 takes the free height so the error text and the button sit at the
                // bottom of the Column.
                Spacer(modifier = Modifier.weight(1f))
                // Only non-blank text is shown; success and navigation both reset it to empty.
                if (errorMessage.value.isNotBlank()) {
                    Text(
                        modifier = Modifier.padding(vertical = 8.dp),
                        text = errorMessage.value,
                    )
                }
                // Enabled only when both fields hold text and nothing is running, which blocks a
                // second submit while one is pending.
                Button(
                    modifier = Modifier
                        .height(48.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    onClick = {
                        focusManager.clearFocus()
                        onLoginButtonClicked()
                    },
                    enabled = isLoginEnabled.value && !isLoading.value,
                ) {
                    // The spinner replaces the label for as long as the login or its follow-up
                    // runs.
                    if (isLoading.value) {
                        CircularProgressIndicator()
                    } else {
                        Text(text = stringResource(id = R.string.login))
                    }
                }
            }
        },
    )
}

/**
 * Draws two clickable labels, phone and email, with a divider between them, highlights the chosen
 * one and reports each choice to the caller.
 */
@Composable
fun PhoneNumberOrEmailTextField(
    isPhoneNumberSelected: (Boolean) -> Unit,
) {
    // Local selection used only for colouring; it starts as phone like the parent and uses
    // remember, so it resets whenever the composable is recreated.
    val isPhone = remember {
        mutableStateOf(true)
    }
    // Both handlers update the local highlight first and then notify the parent with the new mode.
    val onPhoneNumberClicked = remember {
        {
            isPhone.value = true
            isPhoneNumberSelected(true)
        }
    }
    val onEmailClicked = remember {
        {
            isPhone.value = false
            isPhoneNumberSelected(false)
        }
    }
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Primary colour marks the selected option; the other uses the theme's unselected tab
        // colour.
        MilarexText(
            modifier = Modifier
                .clickable {
                    onPhoneNumberClicked()
                },
            text = stringResource(id = R.string.phone_number),
            textColor = if (isPhone.value) MaterialTheme.colorScheme.primary else LocalCustomColors.current.unSelectedTextOfTabItem,
        )
        Spacer(modifier = Modifier.width(8.dp))
        MilarexVerticalDivider(
            modifier = Modifier
                .height(10.dp)
                .width(1.dp),
        )
        Spacer(modifier = Modifier.width(8.dp))
        MilarexText(
            modifier = Modifier
                .clickable {
                    onEmailClicked()
                },
            text = stringResource(id = R.string.email_address),
            textColor = if (!isPhone.value) MaterialTheme.colorScheme.primary else LocalCustomColors.current.unSelectedTextOfTabItem,
        )
        // Trailing space after the email option.
        Spacer(modifier = Modifier.width(16.dp))
    }
}
