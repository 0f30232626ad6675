/*
 * Hosts the profile destination by getting a UserViewModel from Hilt and asking it for the user
 * once. The view model's flows, its collected logout state and the biometric flag then go into
 * ProfileScreen. UI events come back through ProfileUserEventFunction to onEvent. Navigation
 * leaves through the action objects or through the caller's navigateToAuthNav.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milarex.neobroker.ui.profile.ProfileScreen
import com.milarex.neobroker.ui.splash.GetUser
import com.milarex.neobroker.ui.splash.UserViewModel

/**
 * Binds ProfileScreen to UserViewModel state and wraps each navigation callback in a NavController
 * action object. The user is loaded when the screen opens.
 */
@Composable
internal fun ProfileNavContent(
    navController: NavController,
    navigateToAuthNav: (Boolean) -> Unit
) {
    // Resolved from the current ViewModelStoreOwner, so the same instance survives recomposition
    // while this destination stays on the back stack.
    val userViewModel = hiltViewModel<UserViewModel>()
    // Keyed on Unit, so GetUser is sent once when this composable enters composition and not again
    // on recomposition.
    LaunchedEffect(Unit) {
        userViewModel.onEvent(GetUser)
    }

    // The referral lambda drops its second argument and always passes true, so ReferralNavAction
    // always opens ReferralScreen; isLanguagePersian is fixed to false and the biometric flag is
    // read during each composition.
    ProfileScreen(
        userSharedFlow = userViewModel.maskEmailFlow,
        userInfoSharedFlow = userViewModel.messageFlow,
        isUserLogged = userViewModel.eventFlow,
        userLogoutState = userViewModel.uiState.collectAsStateWithLifecycle().value,
        isLanguagePersian = false,
        biometricEnabled = userViewModel.securityRepository.isTouchIdEnabled(),
        userUIEvent = ::ProfileUserEventFunction.invoke(userViewModel),
        navigateToAuthNav = navigateToAuthNav,
        navigateToBankAccount = ::BankAccountsNavAction.invoke(navController),
        navigateToKyc = ::KycNavAction.invoke(navController),
        navigateToWebView = ::WebViewNavAction.invoke(navController),
        navigateToReferral = { title, _ -> ReferralNavAction(navController)(title, true) },
        navigateToBasicInformation = ::ProfileBasicInformationNavAction.invoke(navController),
        onBackButtonClicked = ::ProfileNavigateUpAction.invoke(navController),
        navigateToFingerprint = { navController.navigate(BiometricScreen.route) },
    )
}
