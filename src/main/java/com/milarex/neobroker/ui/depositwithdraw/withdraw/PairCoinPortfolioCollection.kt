/*
 * Streams one asset's symbol portfolio into the withdraw view model through the shared state
 * collector, tagged 0.
 */
package com.milarex.neobroker.ui.depositwithdraw.withdraw

import kotlinx.coroutines.CoroutineScope

internal suspend fun WithdrawViewModel.collectPairCoinPortfolio(
    scope: CoroutineScope,
    asset: String,
) {
    portfoliosRepository.getSymbolPortfolio(asset)
        .collect(WithdrawStateCollector(this, scope, 0))
}
