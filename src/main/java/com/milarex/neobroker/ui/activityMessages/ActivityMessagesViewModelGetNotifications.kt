package com.milarex.neobroker.ui.activityMessages

import com.qualavia.notification.model.NotificationSourceType

internal suspend fun ActivityMessagesViewModel.getNotifications(page: Int, notificationSourceType: NotificationSourceType) {
    // Suspends until the repository flow completes; every emission goes to
    // ActivityMessagesFlowCollector with 0.
    notificationRepository.getNotifications(page, notificationSourceType)
        .collect(ActivityMessagesFlowCollector(this, 0))
}
