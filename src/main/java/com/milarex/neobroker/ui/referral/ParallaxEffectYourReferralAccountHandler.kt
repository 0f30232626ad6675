/*
 * Stores the account from a successful outcome in dataList. Idle, loading and any other outcome
 * keep the previous value, so a failure leaves the last loaded account in place. Success data must
 * be a YourReferralAccount, or the cast throws.
 */
package com.milarex.neobroker.ui.referral

import com.qualavia.referral.model.YourReferralAccount
import androidx.compose.runtime.MutableState
import app.state.Outcome
import app.state.OutcomeIdle as Idle
import app.state.OutcomeLoading as Loading
import app.state.OutcomeSuccess as Success

internal suspend fun ParallaxEffectYourReferralAccountHandler(
    yourReferralAccountResponse: Outcome,
    dataList: MutableState<YourReferralAccount?>
) {
    when (yourReferralAccountResponse) {
        is Idle -> {}
        is Loading -> {}
        is Success -> {
            // Compose state, so the header and the create sheet recompose with the account.
            dataList.value = yourReferralAccountResponse.data as YourReferralAccount
        }
        else -> {}
    }
}
