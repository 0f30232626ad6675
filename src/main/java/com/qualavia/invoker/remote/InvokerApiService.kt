/*
 * Retrofit endpoints for alerts: creating one posts a prebuilt JSON body, and listing filters pods
 * by the symbol query parameter.
 */
package com.qualavia.invoker.remote

import com.qualavia.invoker.model.CreateAlert
import com.qualavia.network.base.ApiService
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface InvokerApiService : ApiService {

    @POST("/invoker")
    suspend fun createAlert(@Body body: RequestBody): Response<Void>

    /**
     * Deleting an alert is a POST to the pod's stop path, not an HTTP DELETE.
     */
    @POST("/invoker/pods/items/{id}/stop")
    suspend fun deleteAlert(@Path("id") id: String): Response<Void>

    @GET("/invoker/pods")
    suspend fun getAlertList(@Query("symbol") symbol: String): Response<List<CreateAlert>>

}
