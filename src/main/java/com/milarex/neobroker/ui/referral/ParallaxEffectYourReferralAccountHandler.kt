package com.milarex.neobroker.ui.referral

import com.qualavia.referral.model.YourReferralAccount
import kotlin.jvm.internal.Ref
import model.UiState.Idle
import model.UiState.Loading
import model.UiState as Resource
import model.UiState.Success

internal suspend fun ParallaxEffectYourReferralAccountHandler(
    yourReferralAccountResponse: Resource<YourReferralAccount>,
    dataList: Ref.ObjectRef<YourReferralAccount?>
) {
    // Only Success writes dataList; other states keep whatever account was held before.
    when (yourReferralAccountResponse) {
        is Idle -> {}
        is Loading -> {}
        is Success -> {
            // Ref is a plain holder, not Compose state, so this write alone triggers no
            // recomposition.
            dataList.element = yourReferralAccountResponse.data
        }
        else -> {}
    }
}
