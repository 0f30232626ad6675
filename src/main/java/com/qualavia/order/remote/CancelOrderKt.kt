/*
 * Cancels orders: only an exact true allOrders hits the cancel-all endpoint with no body,
 * otherwise orderId is sent in an orderIds array.
 */
package com.qualavia.order.remote

import util.toRequestBody
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.state.Result

suspend fun OrderApiHelperImp.cancelOrder(
    orderId: Long? = null,
    allOrders: Boolean? = false
): Result {
    val json = JsonObject()
    // Null and false both take the single-order branch.
    return if (allOrders == true) {
        json.addProperty("allOrders", allOrders)
        remoteModule.safeApiCall {
            orderApi.cancelAllOrders()
        }
    } else {
        val arr = JsonArray()
        arr.add(orderId)
        json.add("orderIds", arr)
        remoteModule.safeApiCall {
            orderApi.cancelOrder(json.toRequestBody())
        }
    }
}
