/*
 * Fetches one referral page and publishes each emitted Result, converted by toOutcome, into
 * queryReferrals.
 */
package com.milarex.neobroker.ui.referral.links

import com.qualavia.referral.model.ReferralInfo
import com.qualavia.referral.repository.ReferralRepositoryImp
import kotlinx.coroutines.flow.FlowCollector
import app.state.Result
import app.state.toOutcome

suspend fun ReferralLinksViewModel.getReferrals(page: Int) {
    (this.referralRepository as ReferralRepositoryImp).getReferrals(page).collect(object : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Each emission overwrites the last one, and collect suspends until the flow ends.
            queryReferrals.value = (value as Result).toOutcome()
        }

    })
}
