/*
 * Updates the referral list shown on screen from the current value of the referral query state.
 */
package com.milarex.neobroker.ui.referral.links

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualavia.referral.model.ReferralInfo
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

// Only a successful response updates the shown list.
fun ReferralLinksSyncReferralList(
    queryReferrals: State<Outcome>,
    referralList: MutableState<List<ReferralInfo>>
) {
    // Empty, error, idle and loading results fall through without touching referralList, so a
    // failed or in-progress reload keeps the entries already shown.
    when (val response = queryReferrals.value) {
        is OutcomeEmpty -> {}
        is OutcomeError -> {}
        is OutcomeIdle -> {}
        is OutcomeLoading -> {}
        is OutcomeSuccess -> referralList.value = (response.data as List<ReferralInfo>)
    }
}
