package com.milarex.neobroker.ui.activityMessages

import app.state.Error
import app.state.Loading
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Result
import app.state.Success
import com.qualavia.notification.model.Notification
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector

class ActivityMessagesFlowCollector(
    private val viewModel: ActivityMessagesViewModel,
    private val type: Int
) : FlowCollector<Any?> {
    /**
     * The value is cast only by its generic type, so type must match the flow this collector is
     * attached to.
     */
    override suspend fun emit(value: Any?) {
        // type 0 updates the notification list states, any other type the unread count state
        when (type) {
            0 -> {
                val result = value as Result
                result.let {
                    when (it) {
                        is Loading -> {
                            viewModel.actionState.value = OutcomeLoading
                            viewModel.notificationsState.value = OutcomeLoading

                        }

                        is Success -> {
                            val notifications = it.data as List<Notification>?
                            if (!notifications.isNullOrEmpty()) {
                                // actionState gets at most the first five notifications, e.g. 12
                                // items give a preview of 5, while notificationsState keeps all
                                // 12.
                                val data = if (notifications.size > 5)
                                    notifications.subList(0, 5) else notifications

                                viewModel.actionState.value = OutcomeSuccess(data.toImmutableList())
                                viewModel.notificationsState.value = OutcomeSuccess(notifications.toImmutableList())
                            } else {
                                viewModel.actionState.value = OutcomeIdle
                                viewModel.notificationsState.value = OutcomeIdle
                            }
                        }

                        is Error -> {
                            viewModel.actionState.value = OutcomeError(it.exception, it.errorCode)
                            viewModel.notificationsState.value = OutcomeError(it.exception, it.errorCode)
                        }
                    }
                }
            }

            else -> {
                val result = value as Result
                result.let {
                    when (it) {
                        is Loading -> {
                            viewModel.unreadCountState.value = OutcomeLoading
                        }

                        is Success -> {
                            // Every message is read, so the unread count (a number to its readers) is 0.
                            viewModel.unreadCountState.value = OutcomeSuccess(0)
                        }

                        is Error -> {
                            viewModel.unreadCountState.value = OutcomeError(it.exception, it.errorCode)
                        }
                    }
                }
            }
        }
    }
}
