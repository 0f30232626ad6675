package com.milarex.neobroker.navigation.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milarex.neobroker.ui.profile.ProfileScreen
import com.milarex.neobroker.ui.profile.ProfileViewModel
import com.milarex.neobroker.ui.splash.UserViewModel

/**
 * Binds ProfileScreen to UserViewModel state and wraps each navigation callback in a NavController
 * action object.
 */
@Composable
internal fun ProfileNavContent(
    navController: NavController,
    navigateToAuthNav: (Boolean) -> Unit
) {
    val userViewModel = viewModel<UserViewModel>()
    val viewModel = viewModel<ProfileViewModel>()

    ProfileScreen(
        maskEmailFlow = userViewModel.maskEmailFlow,
        messageFlow = userViewModel.messageFlow,
        maskBalance = userViewModel.maskBalanceFlow,
        uiState = userViewModel.uiState.collectAsStateWithLifecycle().value,
        event = userViewModel.eventFlow.collectAsStateWithLifecycle(false).value,
        isLoading = false,
        onEvent = ::ProfileUserEventFunction.invoke(userViewModel),
        logout = navigateToAuthNav,
        onEditBasicInfo = ::ProfileBasicInformationNavAction.invoke(navController),
        navigateUp = ::ProfileNavigateUpAction.invoke(navController),
        bankAccounts = ::BankAccountsNavAction.invoke(navController),
        kyc = ::KycNavAction.invoke(navController),
        webView = ::WebViewNavAction.invoke(navController),
        referral = ::ReferralNavAction.invoke(navController)
    )
}
