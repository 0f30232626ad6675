package com.milarex.neobroker.ui.activityMessages

suspend fun ActivityMessagesViewModel.readAllNotifications() {
    // Shares NotificationsResultCollector with getNotifications but passes 1 instead of 0.
    notificationRepository.readAllNotifications()
        .collect(NotificationsResultCollector(this, 1))
}
