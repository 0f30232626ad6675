package com.milarex.neobroker.ui.referral

import com.milarex.neobroker.ui.oauth.OAuthCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.zip

class GetReferralAccountLambda(
    private val viewModel: ReferralViewModel,
    private val baseCommission: Int
) {

    suspend operator fun CoroutineScope.invoke() {
        // zip pairs items in order and stops when either flow completes, so each emission waits
        // for both values.
        viewModel.accountingRepository.getCashbackSummery()
            .zip(viewModel.referralRepository.getFriendsCount()) { cashbackSummary, friendsCount ->
                cashbackSummary to friendsCount
            }
            .collect(OAuthCollector(baseCommission, viewModel))
    }
}
