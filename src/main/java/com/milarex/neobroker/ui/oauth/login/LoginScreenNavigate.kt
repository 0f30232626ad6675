package com.milarex.neobroker.ui.oauth.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import com.milarex.neobroker.ui.splash.UserViewModel
import com.qualavia.auth.model.ImportantLoginResponse

/**
 * After a verified step: an answer with a session signs in (the login is stored and the user
 * loaded, and the screen completes once the user is in), one that asks for more steps goes on
 * through onStepCompleted, and any other answer is shown through onError with its state.
 */
@Composable
fun loginScreenNavigate(
    importantLoginResponse: ImportantLoginResponse,
    onStepCompleted: () -> Unit,
    onError: (String) -> Unit,
    userViewModel: UserViewModel = hiltViewModel(),
) {
    LaunchedEffect(importantLoginResponse) {
        when {
            importantLoginResponse.session != null -> {
                userViewModel.saveLoginResponse(importantLoginResponse)
                userViewModel.loadUser()
            }
            importantLoginResponse.phase.next != null -> onStepCompleted()
            else -> onError(importantLoginResponse.phase.state)
        }
    }
}
