/*
 * Copies each referral count emission into accountingState as an outcome, so the state holds the
 * latest one.
 */
package com.milarex.neobroker.ui.referral

import app.state.Result
import app.state.toOutcome
import kotlinx.coroutines.CoroutineScope

class GetReferralCountLambda(
    private val viewModel: ReferralViewModel
) {

    suspend operator fun CoroutineScope.invoke() {
        viewModel.referralRepository.getReferralCount()
            .collect { viewModel.accountingState.value = (it as Result).toOutcome() }
    }
}
