package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Extension for SubscribeCollateralViewModel
 */
internal fun SubscribeCollateralViewModel.collectCollateralOtp(id: Long, xAccessToken: String) {
    // Each emission replaces loadingState. The answer has no body, so a done request shows as
    // OutcomeIdle.
    viewModelScope.launch {
        collateralRepository.collateralOtp(id, xAccessToken)
            .collect(CollateralStateCollector(this@collectCollateralOtp, this, 0))
    }
}
