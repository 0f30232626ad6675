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
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.milarex.neobroker.R

import kotlinx.coroutines.launch

import app.state.OutcomeError as Error
import resource.GoToActivate
import app.state.Loading
import app.state.OutcomeSuccess as Success

@Composable
fun RegisterScreen(
    viewModel: RegisterViewModel = hiltViewModel(),
    onLoginCLicked: () -> Unit = {},
    onForgetPasswordCLicked: () -> Unit = {},
    navigateToSetPassword: (String) -> Unit = {},
    navigateToWebView: (String, String) -> Unit = { _, _ -> },
) {

    val snackbarHostState = remember { SnackbarHostState() }

    val countryCode =
        remember { mutableStateOf("98") }
    // Only the phone number uses rememberSaveable and survives recreation. Every other field
    // resets, and the country code goes back to "98".
    val phoneNumberState = rememberSaveable { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    val email = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val errorMessage: MutableState<String?> = remember { mutableStateOf(null) }
    val emailErrorMessage: MutableState<String?> = remember { mutableStateOf(null) }
    val coroutineScope = rememberCoroutineScope()
    val isValid = remember { mutableStateOf(false) }
    val title = stringResource(R.string.register_title)
    val isLoginTypeAnimating = remember { mutableStateOf(false) }

    val isPasswordRequired = remember { mutableStateOf(false) }
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val eventState = viewModel.eventState.collectAsStateWithLifecycle()
    val isEmailLogin = remember { mutableStateOf(true) }

    // The flag passed in is stored as isEmailLogin unchanged. The phone number is cleared so a
    // value typed in one mode is not carried into the other. The lambda is remembered so its
    // identity stays the same across recompositions.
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
    // ignored. On Success the typed email is stored as the username before user info is refreshed.
    LaunchedEffect(eventState.value) {
        when (val event = eventState.value) {
            is GoToActivate -> {
                navigateToSetPassword(event.data)
            }
            is Success -> {
                if (event.data.isPasswordRequired) {
                    isPasswordRequired.value = true
                }
                viewModel.userRepository.setUsername(email.value)
                viewModel.userRepository.refreshUserInfo()
            }
            else -> Unit
        }
    }

    // Success and Error both clear isPasswordRequired, which turns the busy flag off. An error is
    // attached to the email field only when an email has been typed.
    LaunchedEffect(uiState.value) {
        when (val state = uiState.value) {
            is Loading -> isLoading.value = true
            is Success -> {
                isLoading.value = false
                isPasswordRequired.value = false
            }
            is Error -> {
                isLoading.value = false
                isPasswordRequired.value = false
                if (email.value.isNotEmpty()) {
                    emailErrorMessage.value = state.error
                }
            }
            else -> Unit
        }
    }

    // isPasswordRequired is set before the repository call so the busy flag stays on until uiState
    // reports Success or Error. Only the mode flag, country code and phone number are passed;
    // email and password are not.
    val onRegisterButtonClicked: () -> Unit = remember {
        {
            coroutineScope.launch {
                isPasswordRequired.value = true
                errorMessage.value = null
                viewModel.userRepository.register(
                    isEmailLogin.value,
                    countryCode.value,
                    phoneNumberState.value
                )
            }
        }
    }

    Scaffold(
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
            ) { data ->
                Snackbar(containerColor = colors.errorContainer) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(id = R.drawable.error),
                            tint = colors.error,
                            contentDescription = "close"
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(data.visuals.message, style = typography.bodySmall)
                    }
                }
            }
        }) {
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 16.dp)
                .padding(it)
                .verticalScroll(scrollState)
        ) {
            HeaderText(title)
            Spacer(modifier = Modifier.height(21.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)

            ) {
                // defaultCountryCode is read from the current countryCode state, so it follows the
                // user's selection.
                MobileEmailField(
                    phoneNumber = phoneNumberState,
                    countryCode = countryCode,
                    isValidPhone = isValid,
                    countries = viewModel.userRepository.getCountries(),
                    defaultCountryCode = countryCode.value,
                    shouldLetUserChangeCountry = true,
                    isPhoneLoginEnabled = isEmailLogin.value,
                    onLoginTypeChanged = onLoginTypeChanged,
                    isLoginTypeAnimating = isLoginTypeAnimating,
                    emailErrorMessage = emailErrorMessage,
                    onEmailChanged = { emailString ->
                        emailErrorMessage.value = null
                        if (isEmail(emailString).not()) {
                            // The message was just cleared, so valid input also removes an earlier
                            // server error. Invalid input gets the localized invalid-address text.
                            emailErrorMessage.value =
                                viewModel.userRepository.getProjectSettings().languageSettings
                                    .getString(Constants.INVALID_EMAIL_ADDRESS)
                        }
                    },
                    emailText = email
                )

                // The error text is rendered only while errorMessage holds a value. It is cleared
                // on each register click.
                if (errorMessage.value != null) {
                    ErrorText(errorMessage.value ?: "", modifier = Modifier.padding(top = 8.dp))
                }
                // The password field is shown only when isEmailLogin is false. The marketing and
                // agreement blocks below are shown only when it is true.
                if (!isEmailLogin.value) {
                    Spacer(modifier = Modifier.height(8.dp))
                    PasswordTextField(password = password, passwordVisible = passwordVisible)
                }
                if (isEmailLogin.value) {
                    Spacer(modifier = Modifier.height(8.dp))
                    MarketingAgreeWidth()
                    Spacer(modifier = Modifier.height(18.dp))
                    UserAgreement(
                        linkColor = colors.primaryContainer,
                        onLinkClicked = { webViewTitle: String, webViewUrl: String ->
                            navigateToWebView(
                                webViewTitle,
                                webViewUrl
                            )
                        }
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))

                PrimaryButtonHeight56Spin(
                    isLoading,
                    onClicked = onRegisterButtonClicked,
                    isValid = isValid.value,
                    text = stringResource(R.string.next),
                    modifier = Modifier.onKeyEvent {
                        // Tab and Enter both submit. Returning true consumes the key, so Tab does
                        // not move focus.
                        if (it.key == Key.Tab) {
                            coroutineScope.launch { onRegisterButtonClicked() }
                            return@onKeyEvent true
                        }
                        if (it.key == Key.Enter) {
                            coroutineScope.launch { onRegisterButtonClicked() }
                            return@onKeyEvent true
                        }
                        false
                    }
                )
                registerOptionsText(isEmailLogin, onLoginCLicked)


            }
            Spacer(modifier = Modifier.weight(1F))
            LoginSocialSections()
        }


    }

}
