/*
 * Saves a referral code as the account's default by collecting the user repository's edit flow and
 * turning each emission into an Outcome.
 */
package com.milarex.neobroker.ui.referral.createReferralLink

import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.toOutcome

internal suspend fun editAccountSetting(
    viewModel: CreateReferralLinkViewModel,
    referralCode: Long
) {
    viewModel.userRepository.editDefaultReferralCode(referralCode)
        .collect { result ->
            when (val status = result.toOutcome()) {
                is OutcomeLoading -> {}
                is OutcomeError -> {
                    // Only errors are acted on, by passing them to the view model's toast state;
                    // loading and success do nothing.
                    viewModel.toastMessage.value = status.exception
                }
                is OutcomeSuccess -> {}
                else -> {}
            }
        }
}
