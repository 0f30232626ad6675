/*
 * Collects the IRR asset info into the withdraw view model until the flow ends.
 */
package com.milarex.neobroker.ui.depositwithdraw.withdraw

import kotlinx.coroutines.CoroutineScope

internal suspend fun WithdrawViewModel.collectRialInfo(scope: CoroutineScope) {
    exchangeRepository.getAssetInfo("IRR")
        .collect(WithdrawStateCollector(this, scope, 1))
}
