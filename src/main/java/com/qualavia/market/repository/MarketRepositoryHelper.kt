/*
 * Adds extension functions on MarketRepository that cast the receiver to MarketRepositoryImp, call
 * its flow builders with caller-chosen sources, and use flowOn(Dispatchers.IO) so the upstream
 * work runs on the IO dispatcher.
 */
package com.qualavia.market.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class MarketRepositoryHelper {
    companion object {
        /**
         * The cast throws ClassCastException for any other MarketRepository implementation, so
         * every extension here requires the injected instance to be MarketRepositoryImp.
         */
        private fun MarketRepository.repositoryImp() = (this as MarketRepositoryImp)

        @Suppress("UNCHECKED_CAST")
        fun MarketRepository.getRollingPriceFlow(
            from: String,
            symbol: String?,
            market: String? = null
        ) = repositoryImp().getRollingPriceFlowBlock(from, symbol, market).flowOn(Dispatchers.IO)

        @Suppress("UNCHECKED_CAST")
        fun MarketRepository.getSymbolRollingPriceFlow(
            from: String,
            symbol: String
        ) = repositoryImp().getSymbolRollingPriceFlowBlock(from, symbol).flowOn(Dispatchers.IO)

        @Suppress("UNCHECKED_CAST")
        fun MarketRepository.getCandleFlow(
            from: String, // not used; candles are always requested from "binance"
            interval: String,
            symbol: String,
            limit: String
        ) = repositoryImp().getCandleFlowBlock("binance",null, null, interval,symbol, limit).flowOn(Dispatchers.IO)


    }
}
