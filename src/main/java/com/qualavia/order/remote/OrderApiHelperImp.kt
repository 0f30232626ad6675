/*
 * Turns order arguments into requests and sends each through the inherited
 * remoteModule.safeApiCall, which returns its Result. addOrder builds a JSON body whose fields
 * depend on the order type. getOrderHistory normalizes the end date and passes the filters as
 * query parameters. createLimitOrder posts a body the caller has already built, together with
 * signature headers.
 */
package com.qualavia.order.remote

import util.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.qualavia.network.RemoteModule
import com.qualavia.network.base.BaseApiHelper
import com.qualavia.order.model.OperationType
import com.qualavia.order.model.OrderHistory
import com.qualavia.order.model.OrderStatus
import com.qualavia.order.model.OrderType
import com.google.gson.JsonObject
import app.state.Result
import javax.inject.Inject

class OrderApiHelperImp @Inject constructor(
    val orderApi: OrderApiService,
    remoteModule: RemoteModule
) : BaseApiHelper(remoteModule) {

    suspend fun addOrder(
        orderType: OrderType,
        symbol: String?,
        side: OperationType,
        amount: Double?,
        price: Double?,
        stopPrice: Double?,
        sPrice: Double?,
        totalAmount: Double?,
        tif: String?
    ): Result {
        var json = JsonObject()


        json.addProperty("orderType", orderType.toString())
        json.addProperty("side", side.toString())
        // amount and symbol are added even when null, while the optional fields below are added
        // only when non-null.
        json.addProperty("amount", amount)
        json.addProperty("symbol", symbol)
        // Market orders carry totalAmount and tif; every other type carries price instead.
        when (orderType) {
            OrderType.MARKET -> {
                totalAmount?.let { json.addProperty("totalAmount", it) }
                tif?.let { json.addProperty("tif", it) }
            }
            else -> {
                price?.let { json.addProperty("price", it) }
            }
        }

        when(orderType) {
            // For STOP_LIMIT, stopPrice is added next to the price set in the branch above.
            OrderType.STOP_LIMIT -> json.addProperty("stopPrice", stopPrice)

            // OCO nests a STOP_LIMIT pairOrder that takes its price from sPrice and gets
            // stopPrice, while the outer order keeps only price.
            OrderType.OCO -> {
                val pairOrder = JsonObject()
                pairOrder.addProperty("orderType", OrderType.STOP_LIMIT.toString())
                pairOrder.addProperty("price", sPrice)
                pairOrder.addProperty("stopPrice", stopPrice)
                json.add("pairOrder",pairOrder)
            }

            else -> {}
        }

        return remoteModule.safeApiCall {
            orderApi.addOrder(json.toRequestBody())
        }
    }

    suspend fun getOrderHistory(
        fromtimestampTimestamp: String?,
        endDate: String?,
        orderType: String?,
        side: String?,
        orderStatus: OrderStatus?,
        baseAsset: String?,
        quoteAsset: String?,
        page: Int,
        tif: String?,
        lteStatus: Int?
    ): Result {
        // A date without a zone suffix is widened to the end of that day
        val endOfDay = if (endDate != null && !endDate.endsWith("Z")) "${endDate}T23:59:59Z" else endDate
        // The sort is fixed to "-id", and endOfDay fills the totimestamp query parameter.
        return remoteModule.safeApiCall { orderApi.getOrderHistory(fromtimestampTimestamp, endOfDay, orderType, side, orderStatus?.toArray(), page, "-id", baseAsset, quoteAsset, tif, lteStatus) }
    }

    /** POST /orders with the signature headers and the JSON body as given. */
    suspend fun createLimitOrder(apiSign: String, timestamp: String, apiKey: String, requestBodyString: String): Result =
        remoteModule.safeApiCall {
            // The media type is fixed here, and the string is wrapped as it is, without parsing or
            // re-encoding.
            orderApi.createLimitOrder(apiSign, timestamp, apiKey, requestBodyString.toRequestBody("application/json".toMediaType()))
        }
}
