/*
 * Builds and sends price alerts, and wraps alert deletion and listing, each through the remote
 * module's safeApiCall. createAlert formats the threshold as a string and places it with the
 * symbol in both an algorithm entry and an invoker entry whose type follows the operator. It then
 * serializes the whole CreateAlert body with Gson and posts it as a raw request body.
 */
package com.qualavia.invoker.remote

import app.state.Result
import com.qualavia.invoker.model.AlertFrequencyType
import com.qualavia.invoker.model.AlertOperatorType
import com.qualavia.invoker.model.Args
import com.qualavia.invoker.model.CreateAlert
import com.qualavia.invoker.model.Properties
import com.qualavia.invoker.model.PropertiesX
import com.qualavia.network.RemoteModule
import com.qualavia.network.base.BaseApiHelper
import com.google.gson.Gson
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.floor
import okhttp3.RequestBody.Companion.toRequestBody

class InvokerApiHelperImp(private val invokerApiService: InvokerApiService, remoteModule: RemoteModule) : BaseApiHelper(remoteModule) {

    suspend fun createAlert(symbol: String, threshold: Double, operator: AlertOperatorType, frequencyType: AlertFrequencyType): Result {
        // Whole numbers are sent without a fractional part
        val askPrice = if (threshold == floor(threshold)) {
            // English symbols keep the output independent of the device locale.
            val dfs = DecimalFormatSymbols(Locale.ENGLISH)
            // Whole values lose the fraction: 5.0 gives "5". Other values are written in plain notation:
            // 5.25 gives "5.25".
            val df = DecimalFormat("0.###", dfs)
            df.format(threshold)
        } else {
            // Non-whole values go through BigDecimal so the string never uses exponent notation.
            BigDecimal.valueOf(threshold).toPlainString()
        }


        val alertOperatorType = operator.toString()
        val inputParams = Properties(alertOperatorType, symbol, askPrice)
        val algorithms = listOf(CreateAlert.Algorithm(inputParams))

        val type: String
        // Only LT and GT map to an invoker type; any other operator throws here, before any
        // request is made.
        when (operator) {
            AlertOperatorType.LT -> {
                type = "priceDrop"
            }
            AlertOperatorType.GT -> {
                type = "priceAbove"
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }

        // The invoker arguments repeat the same formatted price and symbol as the algorithm input.
        val newArg = Args(askPrice, symbol)
        val newProperties = PropertiesX(newArg, type)
        val invokers = listOf(CreateAlert.Invokers(properties = newProperties))
        val frequency = frequencyType.toInt()

        val body = CreateAlert(null, algorithms, invokers, frequency)
        val res = Gson().toJson(body)
        return remoteModule.safeApiCall {
            // The JSON string becomes a request body with no media type set.
            invokerApiService.createAlert(res.toRequestBody())
        }
    }

    suspend fun deleteAlert(id: String): Result {
        return remoteModule.safeApiCall {
            invokerApiService.deleteAlert(id)
        }
    }

    suspend fun getAlertList(symbol: String): Result {
        return remoteModule.safeApiCall {
            invokerApiService.getAlertList(symbol)
        }
    }
}
