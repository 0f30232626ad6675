/*
 * Collects the portfolios summary stream into a WalletStateCollector with mode 0; the repository
 * must be a PortfoliosRepositoryImp or the cast throws.
 */
package com.milarex.neobroker.ui.wallet

import com.qualavia.portfolios.repository.PortfoliosRepositoryImp

import kotlinx.coroutines.CoroutineScope

internal suspend fun collectUserPortfolioSummery(
    viewModel: WalletViewModel,
    scope: CoroutineScope,
) {
    (viewModel.portfoliosRepository as PortfoliosRepositoryImp).getPortfoliosSummery().collect(
        WalletStateCollector(
            viewModel,
            scope,
            0,
        )
    )
}
