/*
 * On a successful user-info outcome, stores the plan's trade share percent in tradeShare. It then
 * asks the view model for the referral account and the default referral with that same share.
 * Idle, loading and any other outcome do nothing.
 */
package com.milarex.neobroker.ui.referral

import androidx.compose.runtime.MutableState
import com.qualavia.common.model.user.UserInfo
import app.state.Outcome
import app.state.OutcomeIdle as Idle
import app.state.OutcomeLoading as Loading
import app.state.OutcomeSuccess as Success

internal suspend fun ParallaxEffectUserInfoHandler(
    userInfo: Outcome,
    viewModel: ReferralViewModel,
    tradeShare: MutableState<Int>
) {
    when (userInfo) {
        is Idle -> {}
        is Loading -> {}
        is Success -> {
            tradeShare.value = (userInfo.data as UserInfo).plan.tradeSharePercent
            val share = tradeShare.value
            viewModel.getReferralAccount(share)
            viewModel.getDefaultReferral(share)
        }
        else -> {}
    }
}
