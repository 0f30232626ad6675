/*
 * Turns a login response into navigation. ObserveLoginResponse copies each Outcome state into the
 * caller's loading flag. On success with data, it hands the response to NavigateToNextStep. That
 * function either passes on the first pending step as a LoginStep or, when no step remains, calls
 * finishLogin, which runs the save and the observation of the finished login in two effects that
 * share one UserViewModel.
 */
package com.milarex.neobroker.ui.oauth.login

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.auth.model.SectionType
import com.qualavia.network.model.LoginType
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.splash.UserViewModel
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

@Composable
fun NavigateToNextStep(
    authorization: ImportantLoginResponse,
    onNavigateToNextStep: (LoginStep) -> Unit,
    onNavigateToMain: () -> Unit
) {
    // Only the first entry of phase.next is read. For next = [A(steps = [s1, s2]), B], nextStep is
    // [s1, s2] and B is ignored. A null phase, a null or empty next, or null or empty steps all
    // end in finishLogin.
    val nextStep = authorization.phase?.next?.getOrNull(0)?.steps
    if (!nextStep.isNullOrEmpty()) {
        // The first step gives the title and description, but the whole steps list still goes into
        // the LoginStep.
        val model = nextStep[0]
        val context = LocalContext.current
        val title = model.getStepTypeTitle(context)
        val description = model.getStepTypeDescription(context)
        onNavigateToNextStep(
            LoginStep(
                description,
                title,
                LoginType.NORMAL,
                nextStep,
                model,
                SectionType.DEFAULT,
                authorization
            )
        )
    } else {
        // Keyed on onNavigateToMain, so the handler is rebuilt only when that callback changes,
        // not on every recomposition.
        val onErrorOccurred = remember(onNavigateToMain) { nextStepErrorHandler(onNavigateToMain) }
        finishLogin(
            authorization,
            onNavigateToMain, onErrorOccurred
        )
    }
}

@Composable
fun ObserveLoginResponse(
    importantLoginResponse: Outcome<ImportantLoginResponse>,
    loginProcessIsLoading: MutableState<Boolean>,
    onNavigateToNextStep: (LoginStep) -> Unit,
    onNavigateToMain: () -> Unit
) {
    when(importantLoginResponse) {
        is OutcomeIdle -> loginProcessIsLoading.value = false
        is OutcomeLoading -> loginProcessIsLoading.value = true
        is OutcomeSuccess -> {
            loginProcessIsLoading.value = false
            // A success with null data only clears the loading flag and goes nowhere.
            importantLoginResponse.data?.let {
                NavigateToNextStep(
                    it,
                    onNavigateToNextStep,
                    onNavigateToMain
                )
            }
        }
        is OutcomeError -> {
            loginProcessIsLoading.value = false
            showToast(importantLoginResponse.exception)
            Text(importantLoginResponse.exception)
        }
        is OutcomeEmpty -> loginProcessIsLoading.value = false
    }
}

@Composable
fun finishLogin(authorization: ImportantLoginResponse, onNavigateToMain: () -> Unit, onErrorOccurred: (data: Any?) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val userViewModel: UserViewModel = viewModel()
    // Both effects are keyed on Unit, so each starts once when finishLogin enters composition and
    // a new authorization does not restart it. They run as separate coroutines, so the second does
    // not wait for the first to complete.
    LaunchedEffect(Unit) {
        saveAndFinishLogin(userViewModel, authorization)
    }
    LaunchedEffect(Unit) {
        observeFinishLogin(lifecycleOwner, userViewModel, onNavigateToMain, onErrorOccurred)
    }
}
