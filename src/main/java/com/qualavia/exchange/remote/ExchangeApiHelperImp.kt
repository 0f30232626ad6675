package com.qualavia.exchange.remote

import com.qualavia.network.RemoteModule
import com.qualavia.network.base.BaseApiHelper
import javax.inject.Inject

class ExchangeApiHelperImp@Inject constructor(private val contentApi: ExchangeApiService, remoteModule: RemoteModule) : BaseApiHelper(remoteModule) {
    /**
     * A null `from` falls back to "milarex"; `with` is always sent as "conditions".
     */
    suspend fun getExchangeOverview(from: String?) = remoteModule.safeApiCall { contentApi.getExchangeOverview(from?:"milarex", "conditions") }
}
