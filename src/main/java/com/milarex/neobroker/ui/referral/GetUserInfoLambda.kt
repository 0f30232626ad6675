/*
 * Writes each user info emission into referralState as an outcome, so the state follows the latest
 * one.
 */
package com.milarex.neobroker.ui.referral

import app.state.toOutcome
import kotlinx.coroutines.CoroutineScope

class GetUserInfoLambda(
    private val viewModel: ReferralViewModel
) {
    suspend operator fun CoroutineScope.invoke() {
        viewModel.userRepository.getUserInfo()
            .collect { viewModel.referralState.value = it.toOutcome() }
    }

}
