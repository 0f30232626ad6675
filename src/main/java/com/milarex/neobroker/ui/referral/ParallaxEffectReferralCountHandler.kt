package com.milarex.neobroker.ui.referral

import androidx.compose.runtime.MutableState
import com.qualavia.referral.model.ReferralCount
import model.UiState.Idle
import model.UiState.Loading
import model.UiState as Resource
import model.UiState.Success

internal suspend fun ParallaxEffectReferralCountHandler(
    referralCountResponse: Resource<ReferralCount>,
    numberOfAvailableReferrals: MutableState<Int>,
    totalOfAvailableReferrals: MutableState<Int>,
) {
    // Only Success updates the counters. Count and total are written together, so both come from
    // one response.
    when(referralCountResponse) {
        is Idle -> {}
        is Loading -> {}
        is Success -> {
            numberOfAvailableReferrals.value = referralCountResponse.data.count
            totalOfAvailableReferrals.value = referralCountResponse.data.total
        }
        else -> {}
    }
}
