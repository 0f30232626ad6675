package com.qualavia.notification.remote

import com.qualavia.network.RemoteModule
import com.qualavia.network.base.BaseApiHelper
import com.qualavia.notification.model.NotificationSourceType
import javax.inject.Inject

class NotificationApiHelperImp @Inject constructor(
    val notificationApi: NotificationApiService,
    remoteModule: RemoteModule
) : BaseApiHelper(remoteModule) {

    /**
     * A null type sends no source parameter, because Retrofit drops null query values.
     */
    suspend fun getNotifications(page: Int, notificationSourceType: NotificationSourceType?) = remoteModule.safeApiCall {
        notificationApi.getNotifications(page, notificationSourceType?.toString())
    }

    suspend fun getNotificationsUnreadCount() = remoteModule.safeApiCall {
        // 0 asks for unseen notifications, matching isSeen == 1 meaning seen.
        notificationApi.getNotificationsUnreadCount(0)
    }

    suspend fun readAllNotifications() = remoteModule.safeApiCall {
        notificationApi.readAllNotifications()
    }
}
