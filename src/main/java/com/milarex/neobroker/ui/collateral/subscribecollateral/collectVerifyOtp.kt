package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Extension for SubscribeCollateralViewModel
 */
internal fun SubscribeCollateralViewModel.collectVerifyOtp(otp: String, challenge: String) {
    // Passes otp, then challenge, to importantLoginVerify. Each emission overwrites dialogState.
    viewModelScope.launch {
        userRepository.importantLoginVerify(otp, challenge)
            .collect(CollateralStateCollector(this@collectVerifyOtp, this, 4))
    }
}
