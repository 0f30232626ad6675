/*
 * Shows one login step decoded from its route argument and routes each answer from the step
 * screen. An answer with a non-null phase.next goes back to the caller, and any other answer goes
 * through SaveLoginStepAndLoadUser. The screen collects maskEmailFlow: a Loading value sets
 * isLoading, and each new value reruns handleUserResponse with the shared stepResult, isLoading
 * and message states.
 */
package com.milarex.neobroker.ui.oauth.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import com.qualavia.network.model.LoginType
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.oauth.authStep.OauthStepScreen
import com.milarex.neobroker.ui.splash.UserViewModel
import app.state.OutcomeEmpty
import androidx.compose.ui.res.stringResource
import com.milarex.neobroker.R
import com.milarex.neobroker.utils.fromJson
import com.qualavia.auth.model.ImportantLoginResponse
import app.state.OutcomeLoading

@Composable
fun LoginStepsScreen(onBackClicked: () -> Unit, loginStep: String, onStepCompleted: (ImportantLoginResponse) -> Unit) {
    // The LoginStep built from the login answer, as JSON in the route
    val step = remember(loginStep) { loginStep.fromJson<LoginStep>() }
    var message = remember {
        mutableStateOf<String?>(null)
    }
    var isLoading = remember {
        mutableStateOf(false)
    }
    var stepResult: MutableState<ImportantLoginResponse?> = remember {
        mutableStateOf(null)
    }
    val userViewModel: UserViewModel = hiltViewModel()


    val userStateHolder = userViewModel.maskEmailFlow.collectAsState(initial = OutcomeEmpty).also {
        // This is set during composition, so on each recomposition the flag follows the latest
        // collected value, and any state other than OutcomeLoading clears it.
        isLoading.value = (it.value is OutcomeLoading)
    }
    val userState = userStateHolder.value
    // Remembered without keys, so the first userViewModel and stepResult stay bound for as long as
    // this screen stays composed.
    val getUserInvoke = remember { SaveLoginStepAndLoadUser(userViewModel, stepResult) }
    LaunchedEffect(userState) {
        handleUserResponse(onStepCompleted, userStateHolder, stepResult, isLoading, message)
    }

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // If the step failed to decode, the title, section and challenge are null and the login
        // type falls back to LoginType.NORMAL.
        OauthStepScreen(
            title = step?.title, loginType = step?.loginType ?: LoginType.NORMAL,
            sectionType = step?.sectionType, hint = stringResource(R.string.confirm),
            challenge = step?.importantLoginResponse?.challenge,
            onBackClicked = onBackClicked,
            // An answer that asks for more steps goes on to them; one with the session signs in.
            onStepCompleted = { if (it.phase.next != null) onStepCompleted(it) else getUserInvoke(it) }
        )
        // Clearing message right after the toast starts a recomposition that skips this branch, so
        // each message is shown only once.
        if (!message.value.isNullOrEmpty()) {
            showToast(message.value!!)
            message.value = null
        }
    }

}
