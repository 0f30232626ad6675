package com.qualavia.notification.remote

import com.qualavia.network.base.ApiService
import com.qualavia.notification.model.Notification
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NotificationApiService: ApiService {
    /**
     * The escaped dollar makes the query name literally "$page".
     */
    @GET("/activity")
    suspend fun getNotifications(
        @Query("\$page") page: Int,
        @Query("source") source: String?
    ): Response<List<Notification>>
    /**
     * is_seen selects which notifications are counted; the helper passes 0 for unseen.
     */
    @GET("/activity/count")
    suspend fun getNotificationsUnreadCount(
        @Query("is_seen") is_seen: Int
    ): Response<Int>

    @POST("/activity/read-all")
    suspend fun readAllNotifications(
    ): Response<Void>
}
