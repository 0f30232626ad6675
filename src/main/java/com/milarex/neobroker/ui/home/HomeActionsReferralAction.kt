/*
 * Click handler that calls navigateToReferral with userViewModel.isLoggedIn, read at the moment of
 * the click rather than at construction.
 */
package com.milarex.neobroker.ui.home

import com.milarex.neobroker.ui.splash.UserViewModel

import kotlin.Unit

class HomeActionsReferralAction(
    private val navigateToReferral: (Boolean) -> Unit,
    private val userViewModel: UserViewModel
) : () -> Unit {
    override fun invoke() = navigateToReferral(userViewModel.isLoggedIn)
}
