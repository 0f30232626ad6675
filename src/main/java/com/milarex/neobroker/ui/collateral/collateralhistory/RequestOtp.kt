package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.camera.core.impl.utils.executor.g_2
import com.qualavia.auth.model.SectionType
import com.qualavia.auth.model.StepType
import kotlinx.coroutines.CoroutineScope

/**
 * Asks for a code for the REQUEST_COLLATERAL section. The step is passed as the toString() text of
 * MOBILE_VERIFY.
 */
private suspend fun CollateralHistoryViewModel.requestOTP(scope: CoroutineScope) {
    g_2.u(
        userRepository,
        SectionType.REQUEST_COLLATERAL,
        StepType.MOBILE_VERIFY.toString()
    ).collect(
        CollateralStateCollector(viewModel = this, scope = scope, branch = 1)
    )
}
