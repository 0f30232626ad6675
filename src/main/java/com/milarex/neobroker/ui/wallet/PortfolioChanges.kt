/*
 * Collects the portfolio-changes stream through a PortfolioUpdateCollector in mode 0, with the
 * given summary as its source.
 */
package com.milarex.neobroker.ui.wallet

import com.qualavia.portfolios.model.PortfolioSummery

internal suspend fun collectPortfolioChanges(
    viewModel: WalletViewModel,
    portfolioSummery: PortfolioSummery,
) {
    viewModel.portfoliosRepository.getPortfolioChanges().collect(
        PortfolioUpdateCollector(
            source = portfolioSummery,
            viewModel = viewModel,
            mode = 0,
        )
    )
}
