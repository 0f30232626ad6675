/*
 * Watches one coin's price against "IRR" together with the portfolio for that coin, and feeds each
 * combined pair to StateCollector along with the view model and coin.
 */
package com.milarex.neobroker.ui.saving.savingMain

import com.qualavia.market.repository.MarketRepositoryImp
import com.qualavia.portfolios.repository.PortfoliosRepositoryImp
import com.milarex.neobroker.ui.activityMessages.StateCollector
import kotlinx.coroutines.flow.combine

internal class SubscribePromotionLockedSavingViewModelGetDateBlock(
    private val viewModel:SavingMainScreenViewModel,
    private val coin:String
) {
    suspend fun execute() {
        val tempDollar = "IRR"
        val symbol = coin + tempDollar
        val ratio = (viewModel.marketRepository as MarketRepositoryImp).getRatio(symbol)
        val symbolPortfolio = (viewModel.portfoliosRepository as PortfoliosRepositoryImp).getSymbolPortfolio(coin)
        // Each emitted value pairs the ratio with the portfolio, ratio first, as StateCollector
        // reads them.
        val combine = combine(symbolPortfolio, ratio) { portfolio, ratio ->
            Pair(ratio, portfolio)
        }
        // combine emits only after both flows have emitted once, then again on every new value
        // from either; execute suspends until both flows finish.
        combine.collect(StateCollector(viewModel, coin, 9))
    }

}
