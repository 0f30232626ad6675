/*
 * Wires the personal information screen. It collects the profile, mask and session flows as
 * Compose state and builds the handlers that link rows back to the view models and navigation. It
 * then passes all of this to the scrolling list inside a Scaffold.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.qualavia.user.repository.UserRepositoryImp
import com.milarex.neobroker.ui.splash.LocalUserViewModel
import com.milarex.neobroker.ui.theme.custom.CustomIconsPaletteLocal

@Composable
internal fun PersonalInformationScreen(
    viewModel: PersonalInformationViewModel,
    navigateToActiveGAScreen: () -> Unit,
    navigateToDeActiveGAScreen: () -> Unit
) {
    val userViewModel = LocalUserViewModel.current
    val userRepo = (userViewModel.userRepository as UserRepositoryImp)
    // The mask flag comes from the repository's flow; while that flow holds null, getMaskEmail()
    // supplies the value instead.
    val canHideEmailOrName =
        userRepo.maskEmailFlow.collectAsState().value ?: userRepo.getMaskEmail()
    val userProfileResponse = userViewModel.profileResponse.collectAsState()

    val isLoading = remember { mutableStateOf(false) }
    // Re-runs each time the profile outcome changes, setting isLoading to true only while that
    // outcome is OutcomeLoading.
    LaunchedEffect(userProfileResponse.value) {
        updateLoadingState(userProfileResponse, isLoading)
    }
    // Keyed on the mask flag, so a new value from the flow replaces this state. HideMaskToggle
    // also writes to it directly so the UI updates at once.
    val showHideUserInfo = remember(canHideEmailOrName) { mutableStateOf(canHideEmailOrName) }
    val sessionsResponse = viewModel.activeSessions.collectAsState()
    val onDeleteSession = DeleteSessionHandler(viewModel)
    val onGAClicked = GoogleAuthenticatorToggle(navigateToActiveGAScreen, navigateToDeActiveGAScreen)
    val onHideClicked = HideMaskToggle(userViewModel, showHideUserInfo)

    Scaffold (
        backgroundColor = CustomIconsPaletteLocal.current.screenBackground,
        contentColor = Color.Transparent
    ) { _ ->
        LazyColumnContent(
            userProfileResponse,
            showHideUserInfo,
            onHideClicked,
            onGAClicked,
            sessionsResponse,
            onDeleteSession
        )
    }
}
