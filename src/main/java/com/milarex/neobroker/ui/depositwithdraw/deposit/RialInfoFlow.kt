package com.milarex.neobroker.ui.depositwithdraw.deposit

import kotlinx.coroutines.CoroutineScope

/**
 * Collects asset info for the IRR code into DepositStateCollector, suspending until the flow ends.
 */
internal suspend fun DepositViewModel.rialInfoFlow(scope: CoroutineScope) {
    exchangeRepository.getAssetInfo("IRR").collect(
        DepositStateCollector(this, scope, 1)
    )
}
