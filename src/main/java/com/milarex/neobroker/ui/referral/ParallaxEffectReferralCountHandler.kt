/*
 * Copies count and total from a successful referral-count outcome into two state holders. Every
 * other outcome leaves both unchanged.
 */
package com.milarex.neobroker.ui.referral

import androidx.compose.runtime.MutableState
import com.qualavia.referral.model.ReferralCount
import app.state.Outcome
import app.state.OutcomeIdle as Idle
import app.state.OutcomeLoading as Loading
import app.state.OutcomeSuccess as Success

internal suspend fun ParallaxEffectReferralCountHandler(
    referralCountResponse: Outcome,
    numberOfAvailableReferrals: MutableState<Int>,
    totalOfAvailableReferrals: MutableState<Int>,
) {
    when(referralCountResponse) {
        is Idle -> {}
        is Loading -> {}
        is Success -> {
            // Success data must be a ReferralCount, or the cast throws before either holder is
            // written.
            numberOfAvailableReferrals.value = (referralCountResponse.data as ReferralCount).count
            totalOfAvailableReferrals.value = (referralCountResponse.data as ReferralCount).total
        }
        else -> {}
    }
}
