package com.milarex.neobroker.ui.activityMessages

import kotlinx.coroutines.CoroutineScope

internal suspend fun ActivityMessagesViewModel.getNotificationsUnreadCount(scope: CoroutineScope) {
    // Suspends until the flow completes; scope is handed on to the collector.
    notificationRepository.getNotificationsUnreadCount()
        .collect(UnreadCountCollector(this, scope, 0))
}
