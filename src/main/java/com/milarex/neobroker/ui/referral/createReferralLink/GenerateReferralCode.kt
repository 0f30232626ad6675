/*
 * Requests a new referral code for a share ratio and optional note, collecting the repository flow
 * and publishing each outcome into the view model's state.
 */
package com.milarex.neobroker.ui.referral.createReferralLink

import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Result
import app.state.toOutcome

internal suspend fun generateReferralCode(
    viewModel: CreateReferralLinkViewModel,
    ownerBonusShareRatio: Int,
    note: String?
) {
    viewModel.referralRepository.generateReferralCode(ownerBonusShareRatio, note)
        .collect { result ->
            when (val status = (result as Result).toOutcome()) {
                is OutcomeLoading -> {}
                is OutcomeError -> {
                    viewModel.toastMessage.value = status.exception
                }
                is OutcomeSuccess -> {
                    // The whole success outcome is kept, matching the Outcome shape that
                    // handleReferralInfo takes and later resets to Idle.
                    viewModel.referralInfo.value = status
                }
                else -> {}
            }
        }
}
