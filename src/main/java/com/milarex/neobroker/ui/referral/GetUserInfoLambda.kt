package com.milarex.neobroker.ui.referral

import com.milarex.neobroker.ui.activityMessages.StateCollector
import kotlinx.coroutines.CoroutineScope

class GetUserInfoLambda(
    private val viewModel: ReferralViewModel
) {
    suspend operator fun CoroutineScope.invoke() {
        // The receiver scope is handed to the collector along with the view model.
        viewModel.userRepository.getUserInfo()
            .collect(StateCollector(viewModel, this, 6))
    }

}
