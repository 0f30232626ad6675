package com.milarex.neobroker.ui.referral

import com.milarex.neobroker.ui.oauth.OAuthCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class GetReferralAccountLambda(
    private val viewModel: ReferralViewModel,
    private val baseCommission: Int
) {

    suspend operator fun CoroutineScope.invoke() {
        // combine pairs the latest of each, so the summary's Loading and then its result each meet
        // the friends' count, which comes as one result with no Loading before it.
        viewModel.accountingRepository.getCashbackSummery()
            .combine(viewModel.referralRepository.getFriendsCount()) { cashbackSummary, friendsCount ->
                cashbackSummary to friendsCount
            }
            .collect(OAuthCollector(baseCommission, viewModel))
    }
}
