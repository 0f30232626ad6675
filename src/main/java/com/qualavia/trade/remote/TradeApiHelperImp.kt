/*
 * Runs the trade-history request inside remoteModule.safeApiCall, so callers get its wrapped
 * result rather than a raw Retrofit response. It always passes the fixed sort key "-id".
 */
package com.qualavia.trade.remote

import com.qualavia.network.RemoteModule
import com.qualavia.network.base.BaseApiHelper
import javax.inject.Inject

class TradeApiHelperImp @Inject constructor(
    private val tradeApi: TradeApiService,
    remoteModule: RemoteModule
) : BaseApiHelper(remoteModule) {

    suspend fun getTradesHistory(
        fromtimestampTimestamp: String?,
        totimestampTimestamp: String?,
        page: Int?,
        orderType: String?,
        operation: String?
    ) =
        remoteModule.safeApiCall {
            // The order changes here: page is third in this method but fifth in the service call,
            // after orderType and operation.
            tradeApi.getTradesHistory(
                fromtimestampTimestamp,
                totimestampTimestamp,
                orderType,
                operation,
                page,
                "-id"
            )
        }
}
