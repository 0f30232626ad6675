/*
 * Builds the registration form and drives a two-step sign-up through RegisterViewModel. The form
 * keeps its own values in remembered state; a click first calls register, and once uiState
 * delivers a Challenge the code field appears and the next click sends the typed code through
 * registerByVerifyCode. Two LaunchedEffect blocks turn uiState and eventState into the loading
 * flag, the error texts and the stored challenge. A Success on eventState hands its
 * ImportantLoginResponse to navigateToSetPassword, while the selector switches the input field,
 * the password box and the agreement between phone and email.
 */
package com.milarex.neobroker.ui.oauth.register

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.milarex.neobroker.R

import kotlinx.coroutines.launch

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexCircularProgressBar
import com.milarex.neobroker.components.MilarexPasswordTextField
import com.milarex.neobroker.components.MilarexTitleText
import com.milarex.neobroker.ui.oauth.login.PhoneNumberOrEmailTextField
import com.milarex.neobroker.utils.extensions.isValidEmail
import com.milarex.neobroker.utils.extensions.isValidPhoneNumber
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.user.model.Challenge
import com.qualavia.user.model.RegisterStepType
import app.state.OutcomeError as Error
import app.state.OutcomeLoading as Loading
import app.state.OutcomeSuccess as Success

/**
 * Navigation is left to the caller through the callbacks; each defaults to doing nothing, so the
 * screen can be shown without wiring any of them.
 */
@Composable
fun RegisterScreen(
    viewModel: RegisterViewModel = hiltViewModel(),
    onLoginCLicked: () -> Unit = {},
    onForgetPasswordCLicked: () -> Unit = {},
    navigateToSetPassword: (ImportantLoginResponse) -> Unit = {},
    navigateToWebView: (String, String) -> Unit = { _, _ -> },
) {

    val snackbarHostState = remember { SnackbarHostState() }

    // The country code starts as "98" and nothing in this function changes it; it is shown as the
    // prefix of the phone field and sent to register ahead of the number.
    val countryCode =
        remember { mutableStateOf("98") }
    // Only the phone number uses rememberSaveable, so it alone survives recreation of the
    // activity; the other fields start over empty.
    val phoneNumberState = rememberSaveable { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    val email = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    // Text shown in red under the input field, used for code verification errors and for register
    // errors when no email was typed.
    val errorMessage: MutableState<String?> = remember { mutableStateOf(null) }
    // Error attached to the input field itself as supporting text; every edit of that field sets
    // it back to null.
    val emailErrorMessage: MutableState<String?> = remember { mutableStateOf(null) }
    val coroutineScope = rememberCoroutineScope()
    val isValid = remember { mutableStateOf(false) }
    val title = stringResource(R.string.register_title)
    val isLoginTypeAnimating = remember { mutableStateOf(false) }

    val isPasswordRequired = remember { mutableStateOf(false) }
    // Both flows are collected only while the lifecycle is at least STARTED; each new Outcome
    // recomposes the screen and restarts the matching LaunchedEffect below.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val eventState = viewModel.eventState.collectAsStateWithLifecycle()
    // True while the phone number is selected (the selector starts on phone)
    val isEmailLogin = remember { mutableStateOf(true) }
    // Trimmed on each edit; a blank code reaches register as null.
    val referralCode = remember { mutableStateOf("") }
    // The challenge of the code sent on registering, and the code typed for it
    val lastChallenge = remember { mutableStateOf<Challenge?>(null) }
    // A non-empty code together with a stored challenge is what switches the click from register
    // to registerByVerifyCode.
    val codeValue = remember { mutableStateOf("") }

    // Created once, since remember has no keys; it reads the state holders rather than captured
    // values, so it always sees current state. Switching clears only the phone number: an email,
    // password or code typed earlier stays in place.
    val onLoginTypeChanged: (Boolean) -> Unit = remember {
        { isPhoneLogin ->
            isEmailLogin.value = isPhoneLogin
            phoneNumberState.value = ""
        }
    }

    // Busy while either flow is loading or a request has been started
    isLoginTypeAnimating.value =
        uiState.value is Loading || eventState.value is Loading || isPasswordRequired.value

    // Runs again each time eventState emits a new value. Initial, Loading and other values are
    // ignored. The verified registration goes on to set the password.
    LaunchedEffect(eventState.value) {
        when (val event = eventState.value) {
            is Loading -> isLoading.value = true
            is Success -> {
                isLoading.value = false
                // A Success on eventState must carry an ImportantLoginResponse, because the cast
                // is not guarded by a type check.
                navigateToSetPassword(event.data as ImportantLoginResponse)
            }
            is Error -> {
                isLoading.value = false
                // Errors from code verification always go under the field, never onto the input,
                // unlike register errors.
                errorMessage.value = event.exception
            }
            else -> Unit
        }
    }

    // Success and Error both clear isPasswordRequired, which turns the busy flag off. A success
    // holds the challenge of the code sent. An error is attached to the email field when an email
    // has been typed, else shown under the field.
    LaunchedEffect(uiState.value) {
        when (val state = uiState.value) {
            is Loading -> isLoading.value = true
            is Success -> {
                isLoading.value = false
                isPasswordRequired.value = false
                // A new Challenge replaces any earlier one, so after a second register call the
                // code is verified against the latest challenge only.
                lastChallenge.value = state.data as Challenge
            }
            is Error -> {
                isLoading.value = false
                isPasswordRequired.value = false
                // The choice rests on the email text, not on the selected type: an email typed
                // before switching to phone still routes a phone registration error onto the input
                // field.
                if (email.value.isNotEmpty()) {
                    emailErrorMessage.value = state.exception
                } else {
                    errorMessage.value = state.exception
                }
            }
            else -> Unit
        }
    }

    // isPasswordRequired is set before the call so the busy flag stays on until uiState reports
    // Success or Error. Once a code was sent, the typed code is verified instead.
    val onRegisterButtonClicked: () -> Unit = remember {
        {
            // The coroutine only clears the error text and starts the view model call, which
            // launches its own work on viewModelScope, so it finishes at once; emailErrorMessage
            // is left as it was.
            coroutineScope.launch {
                errorMessage.value = null
                val challenge = lastChallenge.value
                // With a stored challenge but an empty code field, the click falls through to
                // register again and waits for a new challenge.
                if (challenge != null && codeValue.value.isNotEmpty()) {
                    // The step type follows the selector: isEmailLogin true sends MOBILE_OTP,
                    // false sends EMAIL_OTP, along with the challenge text from the stored
                    // Challenge.
                    viewModel.registerByVerifyCode(
                        if (isEmailLogin.value) RegisterStepType.MOBILE_OTP else RegisterStepType.EMAIL_OTP,
                        codeValue.value,
                        challenge.challenge
                    )
                } else {
                    isPasswordRequired.value = true
                    // isEmailLogin goes in as the isPhone flag. On the phone path the number is
                    // sent with a null password, so typing "5551234" yields "98-5551234" in the
                    // view model; on the email path the email and the typed password are sent.
                    viewModel.register(
                        isEmailLogin.value,
                        countryCode.value,
                        if (isEmailLogin.value) phoneNumberState.value else email.value,
                        if (isEmailLogin.value) null else password.value,
                        referralCode.value.ifBlank { null }
                    )
                }
            }
        }
    }

    // The button is enabled for a valid phone number or email
    isValid.value = if (isEmailLogin.value) phoneNumberState.value.isValidPhoneNumber() else email.value.isValidEmail()

    // The snackbar host draws each message on the error container colour with an error icon before
    // the text.
    Scaffold(
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
            ) { data ->
                Snackbar(containerColor = MaterialTheme.colorScheme.errorContainer) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(id = R.drawable.error),
                            tint = MaterialTheme.colorScheme.error,
                            contentDescription = "close"
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(data.visuals.message, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }) {
        val scrollState = rememberScrollState()
        // Top padding is added on top of the Scaffold insets, and the scroll modifier comes after
        // both, so the padding stays fixed outside the scrolled content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 16.dp)
                .padding(it)
                .verticalScroll(scrollState)
        ) {
            MilarexTitleText(text = title)
            Spacer(modifier = Modifier.height(21.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)

            ) {
                // The selector and the field follow isEmailLogin: a phone number with the country
                // code as prefix, or an email.
                PhoneNumberOrEmailTextField(isPhoneNumberSelected = onLoginTypeChanged)
                Spacer(modifier = Modifier.height(8.dp))
                // One field edits whichever value is selected; email text is trimmed on every
                // change while the phone number is kept exactly as typed.
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = if (isEmailLogin.value) phoneNumberState.value else email.value,
                    onValueChange = { value ->
                        emailErrorMessage.value = null
                        if (isEmailLogin.value) phoneNumberState.value = value else email.value = value.trim()
                    },
                    prefix = if (isEmailLogin.value) {
                        { Text(text = countryCode.value) }
                    } else null,
                    isError = emailErrorMessage.value != null,
                    supportingText = emailErrorMessage.value?.let { { Text(text = it) } },
                    label = {
                        Text(
                            text = if (isEmailLogin.value) stringResource(R.string.phone_number)
                            else stringResource(R.string.email_address)
                        )
                    },
                )

                // The elvis fallback only satisfies the nullable type; the branch runs just when a
                // message exists.
                if (errorMessage.value != null) {
                    Text(
                        errorMessage.value ?: "",
                        modifier = Modifier.padding(top = 8.dp),
                        color = MaterialTheme.colorScheme.error
                    )
                }
                // The password field is shown only for an email. The agreement is shown only for a
                // phone number.
                if (!isEmailLogin.value) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // No value is passed in, so only onValueChange feeds password; a phone
                    // registration sends null instead of it.
                    MilarexPasswordTextField(
                        hint = stringResource(R.string.password),
                        onValueChange = { password.value = it },
                        onVisibilityChange = { passwordVisible.value = it }
                    )
                }
                // The referral code is optional.
                Spacer(modifier = Modifier.height(8.dp))
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = referralCode.value,
                    onValueChange = { referralCode.value = it.trim() },
                    label = { Text(text = stringResource(R.string.referral_code_subset)) },
                )
                // Once the code is sent, its field appears.
                if (lastChallenge.value != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // Trimmed on each edit, so pasted spaces never reach registerByVerifyCode.
                    OutlinedTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = codeValue.value,
                        onValueChange = { codeValue.value = it.trim() },
                        label = { Text(text = stringResource(R.string.enter_confirm_code)) },
                    )
                }
                if (isEmailLogin.value) {
                    Spacer(modifier = Modifier.height(18.dp))
                    // Link clicks pass their title and URL unchanged to navigateToWebView.
                    UserAgreement(
                        linkColor = MaterialTheme.colorScheme.primaryContainer,
                        onLinkClicked = { webViewTitle: String, webViewUrl: String ->
                            navigateToWebView(
                                webViewTitle,
                                webViewUrl
                            )
                        }
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))

                // While loading, the spinner replaces the button, so no second request can be
                // started from it until an Outcome clears the flag.
                if (isLoading.value) {
                    MilarexCircularProgressBar(modifier = Modifier.height(56.dp))
                } else {
                    MilarexButton(
                        modifier = Modifier.fillMaxWidth().height(56.dp).onKeyEvent {
                            if (it.key == Key.Tab) {
                                if (it.type == KeyEventType.KeyDown) coroutineScope.launch { onRegisterButtonClicked() }
                                return@onKeyEvent true
                            }
                            if (it.key == Key.Enter) {
                                if (it.type == KeyEventType.KeyDown) coroutineScope.launch { onRegisterButtonClicked() }
                                return@onKeyEvent true
                            }
                            false
                        },
                        text = if (lastChallenge.value != null) stringResource(R.string.confirm) else stringResource(R.string.next),
                        enabled = isValid.value,
                        onClick = onRegisterButtonClicked,
                    )
                }
                // Goes to login through the caller's callback without touching any form state.
                TextButton(onClick = onLoginCLicked) {
                    Text(text = stringResource(R.string.login))
                }


            }
        }


    }

}
