/*
 * Composable wrapper that passes the base commission, view model and close callback, in that
 * order, straight to CreateReferralLinkBottomSheetScreen and draws nothing itself.
 */
package com.milarex.neobroker.ui.referral.createReferralLink

import androidx.compose.runtime.Composable

@Composable
fun CreateReferralLinkBottomSheetScreenRecompose(
    baseCommission: Int,
    viewModel: CreateReferralLinkViewModel,
    onCloseButtonClicked: (Boolean) -> Unit,
    changed: Int,
    defaults: Int
) {
    CreateReferralLinkBottomSheetScreen(
        baseCommission,
        viewModel,
        onCloseButtonClicked
    )
}
