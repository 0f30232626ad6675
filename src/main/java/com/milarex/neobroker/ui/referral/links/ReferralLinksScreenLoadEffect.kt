/*
 * Runs getReferrals in viewModelScope, so invoke returns at once and the fetch stops if the view
 * model is cleared.
 */
package com.milarex.neobroker.ui.referral.links

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ReferralLinksScreenLoadEffect(private val viewModel: ReferralLinksViewModel) {

    operator fun invoke() {
        // Loads the first page of referrals.
        viewModel.viewModelScope.launch {
            viewModel.getReferrals(1)
        }
    }
}
