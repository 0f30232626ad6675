/*
 * Implements MarketRepository by passing fixed source names into the FlowBlock builders: "milarex"
 * for ratio and rolling prices, and "binance" for candles. Each resulting flow's upstream runs on
 * Dispatchers.IO. Through BaseRepository's init, construction registers this instance as the
 * helper's session listener. The companion converts order-book rows of [price, amount] into
 * MilarexMarketOrder entries, each carrying a cumulative percentage of the total amount.
 */
package com.qualavia.market.repository

import com.qualavia.exchange.model.RollingPrice
import com.qualavia.market.model.MilarexMarketOrder
import com.qualavia.market.remote.MarketApiHelperImp
import com.qualavia.network.base.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class MarketRepositoryImp @Inject constructor(
    internal val marketApiHelper: MarketApiHelperImp
) : MarketRepository,
    BaseRepository(marketApiHelper) {

    override fun getMilarexMarketOrder(symbol: String, limit: String) =
        getMilarexMarketOrderFlowBlock(symbol, limit)
            .flowOn(Dispatchers.IO)

    /**
     * Stays null until something assigns it, and this class never writes it.
     */
    override var prices: Map<String, RollingPrice>? = null

    override fun getRatio(scope: String) = getRatioFlowBlock(scope, "milarex").flowOn(Dispatchers.IO)

    override fun getTetherInfo() = getTetherInfoFlowBlock().flowOn(Dispatchers.IO)

    override fun getRollingPriceFlow(market: String?) =
        getRollingPriceFlowBlock("milarex", null, market).flowOn(Dispatchers.IO)

    override fun getSymbolRollingPriceFlow(symbol: String) =
        getSymbolRollingPriceFlowBlock("milarex", symbol).flowOn(Dispatchers.IO)

    override fun getCandleFlow(interval: String, symbol: String, limit: String) =
        getCandleFlowBlock("binance", null, null, interval, symbol, limit).flowOn(Dispatchers.IO)

    companion object {
        // Rows are [price, amount]; this sorts by price (index 0).
        private fun sortAscendingDataSet(list: List<List<Number>>): List<List<Number>> {
            val list1 = list.sortedBy {
                it[0].toDouble()
            }

            return list1
        }

        // sortedByDescending returns a new list and is stable, so rows with equal prices keep
        // their input order.
        private fun sortDescendingDataSet(list: List<List<Number>>): List<List<Number>> {

            val list1 = list.sortedByDescending {
                it[0].toDouble()
            }

            return list1
        }


        // A null dataSet gives an empty list. Example: [[10,1],[9,3]] sorts to [[9,3],[10,1]] with
        // a total of 4, giving percentages of 75 and then 100.
        @ExperimentalStdlibApi
        fun buildMarketOrders(dataSet: List<List<Number>>?): ArrayList<MilarexMarketOrder> {
            val marketOrders = ArrayList<MilarexMarketOrder>()
            if (dataSet == null) return marketOrders

            val maxProfit: List<Number>? = dataSet.maxByOrNull { it[1].toDouble() }

            val ascendingDataSet = sortAscendingDataSet(dataSet)
            var diffUntilNowAmount = 0.0
            var totalMarketAmount = 0.0

            // The total is summed before the loop so every percentage shares one denominator and
            // the last row reaches 100.
            for (order in dataSet) {
                totalMarketAmount += order[1].toDouble()
            }

            for (m in dataSet.indices) {
                diffUntilNowAmount += ascendingDataSet[m][1].toDouble()

                val price = ascendingDataSet[m][0].toDouble()
                val amount = ascendingDataSet[m][1].toDouble()
                // If every amount is zero, 0.0/0.0 makes each percentage NaN.
                val percentFromTotal = (diffUntilNowAmount * 100f / totalMarketAmount).toFloat()

                marketOrders.add(MilarexMarketOrder(price, amount, percentFromTotal))
            }
            return marketOrders

        }

        // Accumulates from the highest price down. Example: [[9,3],[10,1]] becomes [[10,1],[9,3]],
        // giving 25 and then 100.
        @ExperimentalStdlibApi
        fun buildMarketOrdersReversed(dataSet: List<List<Number>>?): ArrayList<MilarexMarketOrder> {
            val marketOrders = ArrayList<MilarexMarketOrder>()
            if (dataSet == null) return marketOrders

            val maxProfit: List<Number>? = dataSet.maxByOrNull { it[1].toDouble() }

            val descendingDataSet = sortDescendingDataSet(dataSet)
            var diffUntilNowAmount = 0.0
            var totalMarketAmount = 0.0

            for (order in dataSet) {
                totalMarketAmount += order[1].toDouble()
            }

            for (m in dataSet.indices) {
                diffUntilNowAmount += descendingDataSet[m][1].toDouble()

                val price = descendingDataSet[m][0].toDouble()
                val amount = descendingDataSet[m][1].toDouble()
                val percentFromTotal = (diffUntilNowAmount * 100f / totalMarketAmount).toFloat()

                marketOrders.add(MilarexMarketOrder(price, amount, percentFromTotal))
            }
            return marketOrders

        }
    }
}
