/*
 * Builds the JSON body for the portfolio history request and sends it through the wallet service
 * inside remoteModule.safeApiCall. Whatever that wrapper produces is returned untyped as Any?.
 */
package com.qualavia.wallet.remote

import com.qualavia.network.RemoteModule
import com.qualavia.network.base.BaseApiHelper
import com.google.gson.JsonObject
import util.toRequestBody
import java.util.Locale
import javax.inject.Inject

class WalletApiHelperImp @Inject constructor(
    private val walletApi: WalletApiService,
    remoteModule: RemoteModule
) : BaseApiHelper(remoteModule) {

    suspend fun getPortfoliosHistory(from: String?, to: String?, bucketWidth: String?, symbol: String?, fillGap: Boolean?): Any? {
        return remoteModule.safeApiCall {
            val request = JsonObject()
            // Gson stores a null argument as JSON null, so missing from, to, bucketWidth or
            // fillGap are still sent as null keys, unlike symbol.
            request.addProperty("from", from)
            request.addProperty("to", to)
            request.addProperty("bucketWidth", bucketWidth)
            // The symbol is only sent when given, always in upper case
            symbol?.let { request.addProperty("symbol", it.uppercase(Locale.US)) }
            request.addProperty("fillGap", fillGap)
            val body = request.toRequestBody()
            walletApi.getPortfoliosHistory(body)
        }
    }

}
