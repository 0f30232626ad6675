/*
 * Renders a phone-and-password login form and runs the sign-in flow through LoginViewModel and
 * UserViewModel. Typing updates the saved field state and re-checks whether the login button is
 * enabled. Pressing the button collects tickerFlow, passes any FCM id to the view model and then
 * calls login. The view model's loginState is collected into the screen, and ObserveLoginResponse
 * reacts to each outcome: an error goes to onNavigateToNextStep, while a success composes
 * finishLogin, which stores the authorization, fetches user info and navigates. A progress
 * indicator replaces the button while login is loading or the FCM step is in progress.
 */
package com.milarex.neobroker.ui.oauth.login

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.qualavia.auth.model.ImportantLoginResponse
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexCircularProgressBar
import com.milarex.neobroker.components.MilarexGoogleButton
import com.milarex.neobroker.components.MilarexLargeTextPrimary
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexMediumTextSecondary
import com.milarex.neobroker.components.MilarexMobileOutlineTextField
import com.milarex.neobroker.components.MilarexPasswordTextField
import com.milarex.neobroker.components.milarexTextBetweenHorizontalLines
import com.milarex.neobroker.ui.splash.UserViewModel
import com.milarex.neobroker.utils.extensions.isValidPhone
import com.milarex.neobroker.utils.tickerFlow
import kotlinx.coroutines.launch
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

/**
 * The navigation callbacks come from the caller. The view model defaults to the instance that Hilt
 * supplies for the current ViewModelStoreOwner, so it outlives recomposition of this screen.
 */
@Composable
fun LoginScreen(
    viewModel: LoginViewModel = hiltViewModel(),
    onNavigateToRegister: () -> Unit,
    onNavigateToForgetPassword: () -> Unit,
    onNavigateToNextStep: (OutcomeError) -> Unit,
    onNavigateToMain: () -> Unit,
) {
    val snackBarHostState = remember { SnackbarHostState() }
    val focusManager = LocalFocusManager.current

    // Phone and password use rememberSaveable, so typed values survive configuration changes and
    // saved-state restoration. The flags below use plain remember and start again from their
    // initial values.
    val phoneNumberState = rememberSaveable {
        mutableStateOf("")
    }
    val passwordState = rememberSaveable {
        mutableStateOf("")
    }

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so login
    // outcomes are only read into the screen while it is at least started.
    val loginWithMobile = viewModel.loginState.collectAsStateWithLifecycle()

    val isLoading = remember { mutableStateOf(false) }

    // Starts false, so the button stays disabled until a field edit finds a valid phone and a
    // non-empty password. Values restored by rememberSaveable do not re-enable it on their own.
    val isEnableButton = remember { mutableStateOf(false) }

    // Only read in two places: the phone field shows it with a leading "+", and it is the first
    // argument passed to login.
    val countryCode = remember { mutableStateOf("98") }

    // Key of the (empty) LaunchedEffect below
    val launchedEffectKey = remember { mutableStateOf(false) }

    // Set true as soon as the button is pressed, before any network outcome exists, so the spinner
    // appears at once. Only the error branch of ObserveLoginResponse sets it back to false.
    val getFCMIDisLoading = remember { mutableStateOf(false) }

    val textState = remember { mutableStateOf("") }

    val scope = rememberCoroutineScope()

    // Remembered without keys, so one lambda instance is kept across recompositions. It reads the
    // state objects' values at click time, not strings captured when it was created.
    val onLoginButtonClicked = remember<() -> Unit> {
        {
            getFCMIDisLoading.value = true
            // Each OutcomeSuccess emitted by tickerFlow triggers login with the current field
            // values, and other outcomes are ignored. A null value skips updateFcmID but still
            // logs in. The collection runs in the screen's scope and is cancelled when LoginScreen
            // leaves composition.
            scope.launch {
                tickerFlow(scope = scope).collect {
                    if (it is OutcomeSuccess) {
                        val fcmID = it.value
                        if (fcmID != null) viewModel.updateFcmID(fcmID)
                        viewModel.login(
                            countryCode.value,
                            phoneNumberState.value,
                            passwordState.value
                        )
                    }
                }
            }
        }
    }

    // Recomputed on every recomposition. For example, OutcomeLoading with the flag false still
    // gives true, and the button returns only when neither source is loading.
    isLoading.value = loginWithMobile.value is OutcomeLoading || getFCMIDisLoading.value

    LaunchedEffect(launchedEffectKey) {
    }

    Scaffold(
        snackbarHost = {
            SnackbarHost(snackBarHostState)
        },
    ) { innerPadding ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // Tapping anywhere outside the fields hides the keyboard
                    detectTapGestures(
                        onTap = { focusManager.clearFocus() }
                    )
                }
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MilarexLargeTextPrimary(
                text = stringResource(R.string.login),
                fontSize = 24.sp
            )

            Spacer(modifier = Modifier.height(32.dp))

            MilarexMediumTextSecondary(text = stringResource(R.string.enter_your_phone_number))

            Spacer(modifier = Modifier.height(16.dp))

            MilarexMobileOutlineTextField(
                label = stringResource(R.string.persian_phone_number),
                value = "+${countryCode.value}",
                onValueChange = remember(phoneNumberState, passwordState) {
                    { phone: String ->
                        phoneNumberState.value = phone
                        // The same rule is repeated in both field callbacks, so an edit to either
                        // field refreshes the button. For example, a valid phone with an empty
                        // password leaves it disabled.
                        isEnableButton.value = phoneNumberState.value.isValidPhone() &&
                                passwordState.value.isNotEmpty()
                    }
                },
            )

            MilarexPasswordTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                label = stringResource(R.string.password),
                contentDescription = "password icon",
                onValueChange = remember(passwordState, phoneNumberState) {
                    { password: String ->
                        passwordState.value = password
                        isEnableButton.value = phoneNumberState.value.isValidPhone() &&
                                passwordState.value.isNotEmpty()
                    }
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            // While loading, the button is removed rather than disabled, so no click can reach
            // onLoginButtonClicked until isLoading turns false.
            if (!isLoading.value) {
                MilarexButton(
                    text = stringResource(R.string.login),
                    onClick = onLoginButtonClicked,
                    enabled = isEnableButton.value
                )
            } else {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    MilarexCircularProgressBar()
                }
            }

            //region ObserveLoginResponse

            ObserveLoginResponse(
                importantLoginResponse = loginWithMobile.value,
                loginProcessIsLoading = getFCMIDisLoading,
                onNavigateToNextStep = onNavigateToNextStep,
                onNavigateToMain = onNavigateToMain
            )

            //endregion

            Spacer(modifier = Modifier.height(16.dp))

            milarexTextBetweenHorizontalLines(text = stringResource(R.string.or_continue_with))

            Spacer(modifier = Modifier.height(16.dp))

            // The Google button has no action yet
            MilarexGoogleButton(onClick = {

            })

            Spacer(modifier = Modifier.height(16.dp))

            Row(verticalAlignment = Alignment.CenterVertically) {
                MilarexMediumTextSecondary(text = stringResource(R.string.dont_have_an_account_bold))

                Spacer(modifier = Modifier.width(4.dp))

                // The click lambda is remembered on the callback, so MilarexMediumText gets the
                // same instance across recompositions unless onNavigateToRegister changes.
                MilarexMediumText(
                    text = stringResource(R.string.sign_up),
                    color = MaterialTheme.colorScheme.primary,
                    onClick = remember(onNavigateToRegister) { { onNavigateToRegister() } }
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Row(verticalAlignment = Alignment.CenterVertically) {
                MilarexMediumTextSecondary(text = stringResource(R.string.forgot_password_bold))

                Spacer(modifier = Modifier.width(4.dp))

                // Remembered on onNavigateToForgetPassword, in the same way as the sign-up link
                // above.
                MilarexMediumText(
                    text = stringResource(R.string.reset_password),
                    color = MaterialTheme.colorScheme.primary,
                    onClick = remember(onNavigateToForgetPassword) { { onNavigateToForgetPassword() } }
                )
            }
        }
    }
}

@Composable
private fun ObserveLoginResponse(
    importantLoginResponse: Outcome<ImportantLoginResponse>,
    loginProcessIsLoading: MutableState<Boolean>,
    onNavigateToNextStep: (OutcomeError) -> Unit,
    onNavigateToMain: () -> Unit,
) {
    // Runs during composition with the latest outcome. Success composes NavigateToNextStep, whose
    // effects run once while it stays in composition. The error branch acts once per error outcome,
    // inside an effect keyed on it.
    when (importantLoginResponse) {
        is OutcomeSuccess -> NavigateToNextStep(
            authorization = importantLoginResponse.value,
            onNavigateToNextStep = onNavigateToNextStep,
            onNavigateToMain = onNavigateToMain
        )

        is OutcomeError -> LaunchedEffect(importantLoginResponse) {
            // Resetting the flag lets isLoading become false, since an error is not
            // OutcomeLoading, so the login button reappears for another attempt.
            loginProcessIsLoading.value = false
            // The whole OutcomeError is forwarded, and the caller decides the destination from it.
            onNavigateToNextStep(importantLoginResponse)
        }

        else -> Unit
    }
}

/**
 * The error callback handed to finishLogin ignores its argument and calls onNavigateToMain, so a
 * failed user-info fetch also ends on the main destination.
 */
@Composable
private fun NavigateToNextStep(
    authorization: ImportantLoginResponse,
    onNavigateToNextStep: (OutcomeError) -> Unit,
    onNavigateToMain: () -> Unit,
) {
    finishLogin(
        authorization = authorization,
        onNavigateToMain = onNavigateToMain,
        onErrorOccurred = remember<(OutcomeError) -> Unit>(onNavigateToMain) {
            { onNavigateToMain() }
        }
    )
}

@Composable
private fun finishLogin(
    authorization: ImportantLoginResponse,
    onNavigateToMain: () -> Unit,
    onErrorOccurred: (OutcomeError) -> Unit,
) {
    // Resolved from the current ViewModelStoreOwner, so this can be the same UserViewModel
    // instance that other screens under that owner use.
    val userViewModel: UserViewModel = hiltViewModel()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, so the save and the fetch run once each time finishLogin enters composition.
    // A later success outcome while it stays composed does not rerun them. saveAuthorization is
    // called before fetchUserInfo in the same coroutine.
    LaunchedEffect(Unit) {
        userViewModel.saveAuthorization(authorization)
        userViewModel.fetchUserInfo()
    }

    LaunchedEffect(Unit) {
        // repeatOnLifecycle starts the collect each time the lifecycle reaches STARTED and cancels
        // it when the lifecycle drops below, so userInfo results are acted on only while the
        // screen is at least started.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            userViewModel.userInfo.collect { result ->
                when (result) {
                    is OutcomeSuccess -> onNavigateToMain()
                    is OutcomeError -> onErrorOccurred(result)
                    else -> Unit
                }
            }
        }
    }
}
