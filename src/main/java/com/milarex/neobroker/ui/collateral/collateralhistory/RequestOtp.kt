/*
 * Asks the user repository for the mobile-verification step of the collateral-request section, and
 * sends each result to CollateralStateCollector on branch 1.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.lifecycle.viewModelScope
import com.qualavia.auth.model.SectionType
import com.qualavia.auth.model.StepType
import kotlinx.coroutines.launch

fun CollateralHistoryViewModel.requestOTP() {
    // Launched in viewModelScope, so the call returns before any result arrives.
    viewModelScope.launch {
        userRepository.importantLogin(
            SectionType.REQUEST_COLLATERAL,
            null,
            StepType.MOBILE_VERIFY.toString(),
            null,
            null
        ).collect(
            CollateralStateCollector(viewModel = this@requestOTP, scope = this, branch = 1)
        )
    }
}
