/*
 * Fetches portfolio data for both sides of a trading pair, the asset and the market, and stores
 * the available balance of each in the screen state. Only a success state takes the balances;
 * other states are returned unchanged.
 */
package com.milarex.neobroker.ui.symbolDetail

import com.qualavia.portfolios.repository.PortfoliosRepositoryImp
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.zip

internal suspend fun SymbolDetailViewModel.loadPairCoinPortfolio(
    asset: String,
    market: String
) {
    // getSymbolPortfolio is reached through the concrete implementation type, so both calls depend
    // on this cast succeeding.
    val secondSource = (portfoliosRepository as PortfoliosRepositoryImp).getSymbolPortfolio(asset)
    val firstSource = (portfoliosRepository as PortfoliosRepositoryImp).getSymbolPortfolio(market)

    // Pairs the market portfolio (first) with the asset portfolio (second)
    firstSource.zip(
        secondSource
    ) { first, second ->
        Pair(first, second)
    }.collect(object : FlowCollector<Pair<Resource<SymbolPortfolioModel>, Resource<SymbolPortfolioModel>>> {
        override suspend fun emit(value: Pair<Resource<SymbolPortfolioModel>, Resource<SymbolPortfolioModel>>) {
            // A missing resource, data or balance counts as 0.0; for example, an asset lookup with
            // no data shows 0.0 while the market balance still updates.
            val assetPortfolio = value.second?.data?.balance?.availableBalance ?: 0.0
            val marketPortfolio = value.first.data?.balance?.availableBalance ?: 0.0
            _uiState.update { currentState ->
                when (currentState) {
                    is SymbolDetailState.SymbolDetailSuccessState -> {
                        currentState.copy(
                            assetPortfolio = assetPortfolio,
                            marketPortfolio = marketPortfolio
                        )

                    }

                    else -> currentState
                }
            }
        }
    })
}
