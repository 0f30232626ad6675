/*
 * Exposes exchange queries as cold flows of Result: each method's flow body builds a per-call
 * object from this repository and its argument, then invokes it with the collector to emit
 * through. flowOn(Dispatchers.IO) runs that body off the collector's context.
 */
package com.qualavia.exchange.repository

import app.state.Result
import com.qualavia.exchange.model.ExchangeOverview
import com.qualavia.exchange.remote.ExchangeApiHelperImp
import com.qualavia.network.base.BaseRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ExchangeRepositoryImp@Inject constructor(internal val contentApiHelper: ExchangeApiHelperImp)
    :BaseRepository(contentApiHelper), ExchangeRepository {

        /**
         * Mutable and module-visible; null until something assigns it.
         */
        internal var exchangeOverview: ExchangeOverview? = null

    override fun getAssets() =
        flow<Result> { ExchangeRepositoryImpGetAssets(this@ExchangeRepositoryImp)(this) }.flowOn(Dispatchers.IO)

    override fun getSymbolInfo(symbol: String)=
        flow<Result> { ExchangeRepositoryImpGetSymbolInfo(this@ExchangeRepositoryImp, symbol)(this) }.flowOn(Dispatchers.IO)

    override fun getAssetInfo(asset: String)=
        flow<Result> { ExchangeRepositoryImpGetAssetInfo(this@ExchangeRepositoryImp, asset)(this) }.flowOn(Dispatchers.IO)

    /**
     * The source is fixed to "milarex", the same value the API helper substitutes for a null
     * `from`.
     */
    override fun getExchangeOverview() =
        flow<Result> { ExchangeRepositoryImpGetExchangeOverview(this@ExchangeRepositoryImp, "milarex")(this) }.flowOn(Dispatchers.IO)
    }
