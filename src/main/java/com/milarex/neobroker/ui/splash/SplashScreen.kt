/*
 * Routing screen that waits for the version-check outcome and the user outcome flow, then hands
 * control to the host through callbacks. If the version check succeeds and marks a forced update,
 * it sends the download address to navigateToForceUpdate. A signed-out user goes on to the next
 * screens right away. A signed-in user has their profile loaded first, then goes on once it
 * succeeds, or triggers a LogoutUser event if the lookup comes back Idle. Screen-local flags live
 * in remember state and are recomputed or reset by the effects.
 */
package com.milarex.neobroker.ui.splash

import com.qualavia.version.model.Version
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.Flow

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SplashScreen(
    checkVersion: app.state.Outcome,
    user: Flow<app.state.Outcome>,
    onNavigateToNextSplashScreens: (Boolean, Boolean) -> Unit,
    navigateToForceUpdate: (String) -> Unit,
    splashUIEvent: (SplashAction) -> Unit,
    mainUIEvent: (SplashAction) -> Unit,
) {
    // Obtained from Hilt for the current ViewModelStoreOwner, so the same instance survives
    // recomposition.
    val mViewModel: UserViewModel = hiltViewModel()
    // Holds OutcomeEmpty until the flow emits, and stops collecting while the lifecycle is below
    // STARTED.
    val userResult = user.collectAsStateWithLifecycle(app.state.OutcomeEmpty)

    val hasError = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val isLoggedIn = remember { mutableStateOf(false) }
    val onRetryButtonClicked: () -> Unit = remember { {} }
    val message = remember { mutableStateOf("") }
    // Read once at first composition, then refreshed whenever checkVersion changes.
    val loggedIn = remember { mutableStateOf(mViewModel.isLoggedIn()) }
    val context = LocalContext.current as Context

    LaunchedEffect(checkVersion) {
        // Re-read because the login state may have changed since first composition.
        loggedIn.value = mViewModel.isLoggedIn()
        // Once the version is accepted, a signed-in user is loaded, as CheckVersionEffect does.
        if (checkVersion is app.state.OutcomeSuccess && loggedIn.value) mViewModel.loadUser()
        if (checkVersion is app.state.OutcomeError) message.value = checkVersion.toString()
    }

    LaunchedEffect(userResult.value) {
        val result = userResult.value
        if (result is app.state.OutcomeError) message.value = result.toString()
    }

    // Recomputed on every recomposition; a failure of either outcome shows the retry button.
    hasError.value = userResult.value is app.state.OutcomeError || checkVersion is app.state.OutcomeError
    isLoading.value = userResult.value is app.state.OutcomeLoading || checkVersion is app.state.OutcomeLoading

    DisposableEffect(message.value) {
        onDispose { }
    }

    // Decides where to go once the version check and the user lookup have finished. isLoggedIn,
    // which it sets itself, is no key: it would run again and build the main graph a second time.
    LaunchedEffect(
        loggedIn.value,
        checkVersion,
        userResult.value,
    ) {
        // Nothing is decided while the version check is Empty, Loading or Error.
        if (checkVersion !is app.state.OutcomeSuccess) return@LaunchedEffect
        // A version the server marks forceUpdate means an update is required, at its download
        // address. Any other payload falls through to the login checks.
        val updateUrl = (checkVersion.data as? Version)?.takeIf { it.forceUpdate }?.let { it.androidUrl ?: it.webUrl ?: "" }
        if (updateUrl != null) {
            navigateToForceUpdate(updateUrl)
            return@LaunchedEffect
        }
        // A signed-out user moves on without waiting for the user lookup.
        if (!loggedIn.value) {
            onNavigateToNextSplashScreens(false, isLoggedIn.value)
            return@LaunchedEffect
        }
        // Empty, Loading and Error fall into else and wait; the effect reruns when userResult
        // changes.
        when (userResult.value) {
            is app.state.OutcomeSuccess -> {
                // Set before the callbacks so that true is passed on and the spinner stays up
                // during navigation.
                isLoggedIn.value = true
                mainUIEvent(SetUserLogged)
                onNavigateToNextSplashScreens(true, isLoggedIn.value)
            }
            is app.state.OutcomeIdle -> mainUIEvent(LogoutUser)
            else -> Unit
        }
    }

    Scaffold { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.Center,
        ) {
            // The spinner also stays after a successful login, until navigation replaces this
            // screen.
            if (isLoading.value || isLoggedIn.value) CircularProgressIndicator()
            if (hasError.value) Button(onClick = onRetryButtonClicked) {}
        }
    }
}
