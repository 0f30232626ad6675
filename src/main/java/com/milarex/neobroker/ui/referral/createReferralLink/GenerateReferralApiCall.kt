/*
 * Function object that, for each share ratio it receives, launches a coroutine in the view model's
 * scope to generate a referral code with no note.
 */
package com.milarex.neobroker.ui.referral.createReferralLink

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class GenerateReferralApiCall(
    private val viewModel: CreateReferralLinkViewModel
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        viewModel.viewModelScope.launch {
            generateReferralCode(
                viewModel,
                value,
                null
            )
        }
    }
}
