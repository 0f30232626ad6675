package com.milarex.neobroker.ui.referral

import androidx.compose.runtime.MutableState
import com.qualavia.common.model.user.UserInfo
import model.UiState.Idle
import model.UiState.Loading
import model.UiState as Resource
import model.UiState.Success

internal suspend fun ParallaxEffectUserInfoHandler(
    userInfo: Resource<UserInfo>,
    viewModel: ReferralViewModel,
    tradeShare: MutableState<Int>
) {
    // Idle, Loading and any other state leave tradeShare alone and fetch nothing.
    when (userInfo) {
        is Idle -> {}
        is Loading -> {}
        is Success -> {
            // The share is stored before the account fetch so the refresh action can reuse the
            // same value later.
            tradeShare.value = userInfo.data.plan.tradeSharePercent()
            val share = tradeShare.value
            viewModel.getReferralAccount(share)
        }
        else -> {}
    }
}
