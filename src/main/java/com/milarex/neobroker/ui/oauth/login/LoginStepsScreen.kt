package com.milarex.neobroker.ui.oauth.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.collectAsState
import com.qualavia.network.model.LoginType
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.oauth.authStep.OauthStepScreen
import com.milarex.neobroker.ui.splash.UserViewModel
import app.state.OutcomeEmpty
import app.state.OutcomeLoading

@Composable
fun LoginStepsScreen(onBackClicked: () -> Unit, title: String? = null, onStepCompleted: (step: LoginStep) -> Unit) {
    var message = remember {
        mutableStateOf("")
    }
    var isLoading = remember {
        mutableStateOf(false)
    }
    var stepResult: MutableState<Any?> = remember {
        mutableStateOf(null)
    }
    val userViewModel: UserViewModel = viewModel()


    // Initial OutcomeEmpty keeps isLoading false until the first emission. After that it follows
    // whether the latest value is OutcomeLoading.
    val userState = userViewModel.maskEmailFlow.collectAsState(initial = OutcomeEmpty).also {
        isLoading.value = (it.value is OutcomeLoading)
    }.value
    // No keys, so the handler is created once with the first userViewModel and stepResult.
    val getUserInvoke = remember { getUserInvokeHandler(userViewModel, stepResult) }
    // Restarts on each new userState, cancelling the run for the previous value.
    LaunchedEffect(userState) {
        loginStepsEffect(onStepCompleted, userState, stepResult, isLoading, message)
    }

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        OauthStepScreen(
            labelTitle = title, stepTitle = LoginType.NORMAL,
            onBackClicked = onBackClicked, complete = getUserInvoke
        )
        // Cleared after showing so the same toast is not repeated on the next recomposition.
        if (message.value.isNotEmpty()) {
            showToast(message.value)
            message.value = ""
        }
    }

}
