package com.qualavia.market.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import com.qualavia.market.model.BidsAsks
import kotlinx.coroutines.flow.flow

/**
 * Always queries the "milarex" source. Bids go through the reversed builder and asks through the
 * plain one, returned as a (bids, asks) pair.
 */
@OptIn(ExperimentalStdlibApi::class)
internal fun MarketRepositoryImp.getMilarexMarketOrderFlowBlock(symbol: String, limit: String) =
    flow {
        emit(Loading)
        when (val response =
            marketApiHelper.getMarketOrder("milarex", symbol, limit)) {
            is Success -> emit(
                Success(
                    Pair(
                        MarketRepositoryImp.buildMarketOrdersReversed((response.data as? BidsAsks)?.bids),
                        MarketRepositoryImp.buildMarketOrders((response.data as? BidsAsks)?.asks)
                    )
                )
            )

            is Error -> emit(Error(response.exception, response.errorCode))
            else -> emit(Loading)
        }
    }
