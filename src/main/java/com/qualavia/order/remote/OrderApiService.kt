/*
 * Declares the Retrofit endpoints for placing, cancelling and listing orders as suspend functions.
 * The write calls return Response<Void>, so callers get only the status and headers. The history
 * call decodes a list of OrderHistory.
 */
package com.qualavia.order.remote

import com.qualavia.network.base.ApiService
import com.qualavia.order.model.OrderHistory
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface OrderApiService: ApiService {
    @POST("/orders")
    suspend fun addOrder(
        @Body body: RequestBody
    ): Response<Void>

    @POST("/orders/cancel/all")
    suspend fun cancelAllOrders(): Response<Void>

    @POST("/orders/cancel")
    suspend fun cancelOrder(
        @Body body: RequestBody
    ): Response<Void>

    @GET("/orders")
    suspend fun getOrderHistory(
        @Query("\$fromtimestamp.created_at") fromtimestampTimestamp: String?,
        @Query("\$totimestamp.created_at") totimestampTimestamp: String?,
        @Query("order_type") orderType: String?,
        @Query("side") side: String?,
        @Query("status") status: List<Int>?,
        @Query("\$page") page: Int,
        @Query("\$sortby") sortBy: String?,
        @Query("baseAsset") baseAsset: String?,
        @Query("quoteAsset") quoteAsset: String?,
        @Query("tif") tif: String?,
        @Query("\$lte.status") lteStatus: Int?
    ): Response<List<OrderHistory>>

    /**
     * Same path as addOrder, but here the caller also supplies the key, timestamp and signature
     * headers.
     */
    @POST("/orders")
    suspend fun createLimitOrder(
        @Header("X-Api-Sign") apiSign: String,
        @Header("X-Api-Timestamp") timestamp: String,
        @Header("X-Api-Key") apiKey: String,
        @Body body: RequestBody
    ): Response<Void>
}
