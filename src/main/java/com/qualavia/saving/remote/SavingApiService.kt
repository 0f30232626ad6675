/*
 * Declares the saving endpoints as Retrofit suspend functions, each returning a Response so
 * callers can read the status code along with the body. Lists come back as SavingBargainItem or
 * SavingActivityItem, and both subscribe calls return Response<Void>, so they carry no body.
 */
package com.qualavia.saving.remote

import com.qualavia.network.base.ApiService
import com.qualavia.saving.model.ConfirmRedemption
import com.qualavia.saving.model.SavingActivityItem
import com.qualavia.saving.model.SavingBargainItem
import com.qualavia.saving.model.SavingProfit
import com.qualavia.saving.model.SubscribeBody
import com.qualavia.saving.model.SubscribeWithBargainBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SavingApiService: ApiService {

    /**
     * The backslash stops Kotlin string templating, so the query keys are literally $page and
     * $perpage.
     */
    @GET("saving/bargain/items")
    suspend fun getSavingItemsWithBargain(
        @Query("\$page") page: Int?,
        @Query("\$perpage") perPage: Int?,
        @Query("asset") asset: String?,
        @Query("status") status: String?,
        ):Response<List<SavingBargainItem>>

    /**
     * The status filter is fixed inside the path string itself.
     */
    @GET("saving/bargain/items?status=ongoing")
    suspend fun getSavingPromotionItems():Response<List<SavingBargainItem>>


    @POST("saving/bargain/{id}/subscribe")
    suspend fun subscribeWithBargain(@Path("id") id: Long,
                                     @Body subscribeWithBargainRequestBody: SubscribeWithBargainBody): Response<Void>

    @POST("saving/saving/subscribe")
    suspend fun subscribe( @Body subscribeBody: SubscribeBody): Response<Void>

    @GET("saving/subscriptions/user/items")
    suspend fun getActiveSavingItemsAll():Response<List<SavingActivityItem>>


    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the other endpoints here.
     */
    @GET("/saving/subscriptions/user/items/done")
    suspend fun getActiveSavingItemsDone():Response<List<SavingActivityItem>>

    @POST("saving/subscriptions/{id}/redeem")
    suspend fun confirmRedemption(@Path("id") id: Long):Response<ConfirmRedemption>

    @GET("saving/saving/profits")
    suspend fun getProfits():Response<SavingProfit>
}
