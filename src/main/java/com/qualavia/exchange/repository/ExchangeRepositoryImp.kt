package com.qualavia.exchange.repository

import com.qualavia.exchange.model.ExchangeOverview
import com.qualavia.exchange.remote.ExchangeApiHelperImp
import com.qualavia.network.base.BaseRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ExchangeRepositoryImp@Inject constructor(private val contentApiHelper: ExchangeApiHelperImp)
    :BaseRepository(contentApiHelper), ExchangeRepository {

        private lateinit var exchangeOverview: ExchangeOverview

    /**
     * Each flow is cold: the call runs only on collection, and upstream work is moved to
     * Dispatchers.IO without changing the collector's context.
     */
    override fun getAssets() =
        flow { emitAll(performNetworkCall{ dataSource = getAssetsBlock(contentApiHelper) }.asFlow()) }.flowOn(Dispatchers.IO)

    override fun getSymbolInfo(symbol: String)=
        flow { emitAll(performNetworkCall {dataSource = getSymbolInfoBlock(contentApiHelper,symbol)}.asFlow()) }.flowOn(Dispatchers.IO)

    override fun getAssetInfo(asset: String)=
        flow { emitAll(performNetworkCall {dataSource = getAssetInfoBlock(contentApiHelper,asset)}.asFlow()) }.flowOn(Dispatchers.IO)
    }
