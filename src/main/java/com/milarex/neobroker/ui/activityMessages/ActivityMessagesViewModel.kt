package com.milarex.neobroker.ui.activityMessages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.notification.repositories.NotificationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.toOutcome

class ActivityMessagesViewModel @Inject constructor(
    val notificationRepository: NotificationRepository,
) : ViewModel() {
    var notificationsJob: ActivityMessagesPagingSource? = null
    val notificationsState = MutableStateFlow<Outcome>(OutcomeEmpty)
    val actionState = MutableStateFlow<Outcome>(OutcomeEmpty)
    /**
     * Starts as OutcomeEmpty, which differs from the OutcomeIdle the collector sets when the count
     * arrives as null.
     */
    val unreadCountState = MutableStateFlow<Outcome>(OutcomeEmpty)
    val errorState = MutableStateFlow<Outcome>(OutcomeEmpty)

    fun getNotifications(page: Int = 1) {
        viewModelScope.launch {
            notificationRepository.getNotifications(page)
                .collect(ActivityMessagesFlowCollector(this@ActivityMessagesViewModel, 0))
        }
    }

    /**
     * Each call launches another collection into unreadCountState. All of
     * them are cancelled when viewModelScope is cleared.
     */
    fun getNotificationsUnreadCount() {
        viewModelScope.launch {
            notificationRepository.getNotificationsUnreadCount()
                .collect { unreadCountState.value = it.toOutcome() }
        }
    }

    /**
     * Marks every notification read; the result lands in unreadCountState.
     */
    fun storeActionAll() {
        viewModelScope.launch {
            readAllNotifications()
        }
    }
}
