/*
 * Builds the create-referral sheet body from an account. It passes the account's base commission
 * rate to the link screen, along with a close callback that hides the sheet and refreshes on
 * success.
 */
package com.milarex.neobroker.ui.referral

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.qualavia.referral.model.YourReferralAccount
import com.milarex.neobroker.ui.referral.createReferralLink.CreateReferralLinkBottomSheetScreen

/**
 * The close callback is remembered without a key, so the first refreshList and flag holder stay
 * bound.
 */
internal fun ParallaxEffectCreateReferralSheetContent(
    account: YourReferralAccount,
    refreshList: () -> Unit,
    showCreateReferralBottomSheet: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    val baseCommissionRateInPercentInt = account.baseCommissionRateInPercentInt
    CreateReferralLinkBottomSheetScreen(
        baseCommissionRateInPercentInt,
        onCloseButtonClicked = remember { ParallaxEffectRefreshOnSuccess(refreshList, showCreateReferralBottomSheet) }
    )
}
