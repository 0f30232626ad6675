package com.milarex.neobroker.ui.home

import com.milarex.neobroker.ui.splash.UserViewModel

internal class HomeTopActionsViewWalletClick(
    private val navigateToWallet: (Boolean) -> Unit,
    private val userViewModel: UserViewModel
) : () -> Unit {
    override fun invoke() {
        // The login state is read at tap time, not when the handler was built.
        navigateToWallet(userViewModel.isLoggedIn())
    }
}
