package com.milarex.neobroker.ui.activityMessages

suspend fun ActivityMessagesViewModel.readAllNotifications() {
    // Shares ActivityMessagesFlowCollector with getNotifications but passes 1 instead of 0.
    notificationRepository.readAllNotifications()
        .collect(ActivityMessagesFlowCollector(this, 1))
}
