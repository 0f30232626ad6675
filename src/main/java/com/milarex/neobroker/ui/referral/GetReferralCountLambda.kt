package com.milarex.neobroker.ui.referral

import androidx.compose.ui.platform.x1_2
import kotlinx.coroutines.CoroutineScope

class GetReferralCountLambda(
    private val viewModel: ReferralViewModel
) {

    suspend operator fun CoroutineScope.invoke() {
        // collect suspends until the repository flow completes.
        viewModel.referralRepository.getReferralCount()
            .collect(x1_2(viewModel, 13))
    }
}
