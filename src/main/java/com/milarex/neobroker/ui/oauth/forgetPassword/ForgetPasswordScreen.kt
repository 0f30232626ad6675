/*
 * Wires the forgot-password form to ForgetPasswordViewModel and UserViewModel: remembered state
 * holders keep the input, and three LaunchedEffects react to changes. One rechecks the button
 * state when the number or the selection changes, one handles each new forget-password outcome,
 * and one watches the masked user flow to go home. The listeners get the same holders, so the
 * form, the effects and the clicks all share one state.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.state.OutcomeEmpty
import app.state.OutcomeLoading
import com.milarex.neobroker.ui.oauth.login.LoginStep
import com.milarex.neobroker.ui.splash.UserViewModel

/**
 * Forgot password by mobile or email. An answer with further steps opens them; one without stores
 * the session and loads the user, then goes home.
 */
@Composable
fun ForgetPasswordScreen(
    viewModel: ForgetPasswordViewModel = hiltViewModel(),
    onNavigateToHome: () -> Unit,
    onNavigateToRegister: () -> Unit,
    onNavigateToNextStep: (LoginStep) -> Unit
) {
    val phoneNumberState = remember(calculation = PhoneNumberStateInitializer())
    val isPhoneNumberSelected = remember { mutableStateOf(true) }
    val isLoading = remember { mutableStateOf(false) }
    val isEnableButton = remember { mutableStateOf(false) }
    val toastMessage = remember { mutableStateOf("") }
    val snackBarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val userViewModel: UserViewModel = hiltViewModel()
    val importantLogin = viewModel.uiState.collectAsState()
    // Starts as OutcomeEmpty, so the home effect first runs before any user result exists.
    val user = userViewModel.maskEmailFlow.collectAsState(initial = OutcomeEmpty)

    // Set on every recomposition, and true only while the outcome is OutcomeLoading.
    isLoading.value = importantLogin.value is OutcomeLoading

    // Restarts whenever either key changes, so switching between phone and email rechecks the
    // input.
    LaunchedEffect(
        phoneNumberState.value, isPhoneNumberSelected.value,
        block = ButtonEnableEffect(phoneNumberState, isPhoneNumberSelected, isEnableButton)
    )
    LaunchedEffect(
        importantLogin.value,
        block = ImportantLoginEffect(
            NeedToFinishLoginListener(userViewModel), importantLogin, context, onNavigateToNextStep, toastMessage
        )
    )
    LaunchedEffect(user.value, block = NavigateToHomeEffect(onNavigateToHome, user, toastMessage))

    // The listeners are remembered, so recompositions hand the content the same instances.
    Scaffold(
        snackbarHost = { SnackbarHostContent(snackBarHostState) },
        content = ForgetPasswordContent(
            phoneNumberState,
            remember { LoginTypeChangedListener(isPhoneNumberSelected, phoneNumberState) },
            isPhoneNumberSelected,
            isLoading,
            isEnableButton,
            remember { ForgetPassButtonClickListener(viewModel, isPhoneNumberSelected, phoneNumberState) },
            toastMessage
        )
    )
}
