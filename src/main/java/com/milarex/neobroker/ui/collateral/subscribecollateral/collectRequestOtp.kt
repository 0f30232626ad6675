/*
 * Launches a viewModelScope coroutine that calls importantLogin for the REQUEST_COLLATERAL section
 * with the MOBILE_VERIFY step and collects the resulting flow into a CollateralStateCollector.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import com.qualavia.auth.model.SectionType
import com.qualavia.auth.model.StepType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Extension for SubscribeCollateralViewModel
 */
internal fun SubscribeCollateralViewModel.collectRequestOtp() {
    viewModelScope.launch {
        // The step is passed as the enum's string form, and the second, fourth and fifth arguments
        // are null.
        userRepository.importantLogin(
            SectionType.REQUEST_COLLATERAL, null, StepType.MOBILE_VERIFY.toString(), null, null
        ).collect(CollateralStateCollector(this@collectRequestOtp, this, 3))
    }
}
