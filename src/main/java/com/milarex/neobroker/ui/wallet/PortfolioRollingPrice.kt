/*
 * Collects the exchange-overview stream through a PortfolioUpdateCollector in mode 1, using the
 * given portfolios as its source.
 */
package com.milarex.neobroker.ui.wallet

import com.qualavia.exchange.model.Portfolio

internal suspend fun collectPortfolioRollingPrice(
    viewModel: WalletViewModel,
    portfolioList: List<Portfolio>,
) {
    viewModel.exchangeRepository.getExchangeOverview().collect(
        PortfolioUpdateCollector(
            source = portfolioList,
            viewModel = viewModel,
            mode = 1,
        )
    )
}
