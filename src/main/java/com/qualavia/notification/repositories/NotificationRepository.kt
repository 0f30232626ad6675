package com.qualavia.notification.repositories

import app.state.Result
import com.qualavia.notification.model.NotificationSourceType
import kotlinx.coroutines.flow.Flow

/**
 * The activity feed: pages of notifications, the unread count and marking all as read.
 */
interface NotificationRepository {
    fun getNotifications(page: Int, notificationSourceType: NotificationSourceType? = null): Flow<Result>
    fun getNotificationsUnreadCount(): Flow<Result>
    fun readAllNotifications(): Flow<Result>
}
