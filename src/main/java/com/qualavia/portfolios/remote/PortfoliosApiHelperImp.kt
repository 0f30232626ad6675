/*
 * Gives portfolio, change-history and virtual-deposit calls to the rest of the app, running each
 * PortfoliosApiService request inside remoteModule.safeApiCall. Coin symbols are uppercased before
 * they reach the service. virtualDeposit first builds its JSON request body and then makes the
 * call.
 */
package com.qualavia.portfolios.remote

import com.qualavia.network.RemoteModule
import com.qualavia.network.base.BaseApiHelper
import com.google.gson.JsonObject
import util.toRequestBody
import java.math.BigInteger
import java.util.Locale
import javax.inject.Inject

class PortfoliosApiHelperImp @Inject constructor(
    private val portfoliosApi: PortfoliosApiService,
    remoteModule: RemoteModule,
) : BaseApiHelper(remoteModule) {

    suspend fun getSymbolPortfolio(coinSymbolWithoutMarket: String) =
        remoteModule.safeApiCall {
            // Locale.US keeps uppercasing the same on every device locale; a Turkish locale would
            // otherwise turn "i" into a dotted capital.
            portfoliosApi.getSymbolPortfolio(coinSymbolWithoutMarket.uppercase(Locale.US))
        }

    suspend fun getPortfoliosSummery() = remoteModule.safeApiCall {
        portfoliosApi.getPortfoliosSummery()
    }

    suspend fun getPortfolioChanges(coinSymbol: String?) = remoteModule.safeApiCall {
        // A null symbol stays null, so Retrofit leaves the query parameter out.
        portfoliosApi.getPortfolioChanges(coinSymbol?.uppercase(Locale.US))
    }

    suspend fun getVirtualDepositStatus() = remoteModule.safeApiCall {
        portfoliosApi.getVirtualDepositStatus()
    }

    /**
     * An amount of 500 gives the body {"amount":500}, as a JSON number rather than a string.
     */
    suspend fun virtualDeposit(amount: BigInteger) = JsonObject().apply {
        addProperty("amount", amount)
    }.let { json ->
        remoteModule.safeApiCall {
            portfoliosApi.virtualDeposit(json.toRequestBody())
        }
    }
}
