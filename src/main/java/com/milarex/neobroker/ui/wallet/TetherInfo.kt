/*
 * Collects the market repository's tether-info stream into a WalletStateCollector with mode 1; the
 * repository must be a MarketRepositoryImp or the cast throws.
 */
package com.milarex.neobroker.ui.wallet

import com.qualavia.market.repository.MarketRepositoryImp

import kotlinx.coroutines.CoroutineScope

internal suspend fun collectTetherInfo(
    viewModel: WalletViewModel,
    scope: CoroutineScope,
) {
    (viewModel.marketRepository as MarketRepositoryImp).getTetherInfo().collect(
        WalletStateCollector(
            viewModel,
            scope,
            1,
        )
    )
}
