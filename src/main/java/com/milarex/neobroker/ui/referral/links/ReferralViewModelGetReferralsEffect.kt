package com.milarex.neobroker.ui.referral.links

import com.qualavia.referral.model.ReferralInfo
import com.qualavia.referral.repository.ReferralRepositoryImp
import kotlinx.coroutines.flow.FlowCollector
import app.state.Outcome

suspend fun ReferralLinksViewModel.getReferrals(page: Int) {
    (this.referralRepository as ReferralRepositoryImp).getReferrals(page).collect(object : FlowCollector<Outcome<List<ReferralInfo>>> {
        override suspend fun emit(value: Outcome<List<ReferralInfo>>) {
            // Each emission overwrites the previous outcome.
            queryReferrals.value = value
        }

    })
}
