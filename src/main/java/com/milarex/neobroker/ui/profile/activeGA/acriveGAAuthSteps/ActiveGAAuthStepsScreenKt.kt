/*
 * Shows the Google Authenticator activation screen: a code-copy section sits above an
 * important-login verification step, and the two take one third and two thirds of the height left
 * below the title. When verification completes, its session access token goes to the view model,
 * which starts activation and publishes the outcome as state. The screen collects that state with
 * the lifecycle. It navigates on a successful or empty outcome and shows an error's message as a
 * toast once. Back presses go straight to the verification step.
 */
package com.milarex.neobroker.ui.profile.activeGA.acriveGAAuthSteps

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.auth.model.SectionType
import com.qualavia.network.model.LoginType
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.oauth.authStep.OauthStepScreen
import com.milarex.neobroker.ui.profile.activeGA.copyGACode.CopyGACodeScreen
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

@Composable
fun ActiveGAAuthStepsScreen(
    navigateToNextStep: () -> Unit,
    onBackClicked: () -> Unit
) {
    // Obtained from Hilt for the nearest ViewModelStoreOwner, so recompositions reuse one instance
    // and its state.
    val viewModel: ActiveGAAuthStepsViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED; the first value is the view model's
    // current outcome, which is Idle before any call.
    val activeGA by viewModel.state.collectAsStateWithLifecycle()
    val onAuthStepsCompleted = remember {
        { importantLoginResponse: ImportantLoginResponse ->
            val importantToken = importantLoginResponse.session?.accessToken ?: ""
            viewModel.activeGoogleAuthenticator(importantToken)
        }
    }

    // Only a successful outcome navigates forward. Because it is
    // remembered without keys, a later navigateToNextStep is not picked up.
    val onActiveGACompleted = remember {
        { success: Boolean ->
            if (success) navigateToNextStep()
        }
    }

    // Holds an error message until it has been toasted; empty means nothing is pending.
    var errorMessage by remember { mutableStateOf("") }
    // Runs again only when the outcome changes. Success and Empty navigate, Error stays on this
    // screen and shows its message once, while Loading and Idle wait.
    LaunchedEffect(activeGA) {

        when (val outcome = activeGA) {
            is OutcomeLoading -> Unit
            is OutcomeSuccess -> onActiveGACompleted.invoke(true)
            is OutcomeEmpty -> onActiveGACompleted.invoke(true)
            is OutcomeError -> {
                errorMessage = outcome.exception
                onActiveGACompleted.invoke(false)
            }
            is OutcomeIdle -> Unit
        }
    }
    // This runs in composition, so the toast fires once; clearing the text makes the next
    // recomposition skip it, even though the Error outcome stays in state.
    if (errorMessage.isNotEmpty()) {
        showToast(errorMessage)
        errorMessage = ""
    }

    // Only the top inset is applied here; the bottom is left to the nested screens.
    Scaffold { paddingValues ->
        Column(
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .fillMaxSize()
        ) {
            MilarexMediumText(text = stringResource(R.string.text_active_google_authenticator))
            Spacer(modifier = Modifier.height(16.dp))
            // Both are scaffolds that fill what is left, so each gets its share of the height.
            Box(modifier = Modifier.weight(1f)) { CopyGACodeScreen() }
            // Completion goes to onAuthStepsCompleted, which starts activation.
            Box(modifier = Modifier.weight(2f)) {
                OauthStepScreen(
                    loginType = LoginType.IMPORTANT,
                    sectionType = SectionType.ACTIVATE_GOOGLE_AUTH,
                    hint = stringResource(R.string.confirm),
                    onBackClicked = onBackClicked,
                    onStepCompleted = onAuthStepsCompleted
                )
            }
        }
    }
}
