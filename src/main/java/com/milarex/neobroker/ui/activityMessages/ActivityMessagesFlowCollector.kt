package com.milarex.neobroker.ui.activityMessages

import app.state.Outcome
import com.qualavia.common.model.Result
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
                val result = value as Result<List<Notification>>
                result.let {
                    when (it) {
                        is Result.Loading -> {
                            viewModel.actionState.value = Outcome.Loading
                            viewModel.notificationsState.value = Outcome.Loading

                        }

                        is Result.Success -> {
                            if (!it.data.isNullOrEmpty()) {
                                val notifications = it.data!!
                                // actionState gets at most the first five notifications, e.g. 12
                                // items give a preview of 5, while notificationsState keeps all
                                // 12.
                                val data = if (notifications.size > 5)
                                    notifications.subList(0, 5) else notifications

                                viewModel.actionState.value = Outcome.Success(data.toImmutableList())
                                viewModel.notificationsState.value = Outcome.Success(notifications.toImmutableList())
                            } else {
                                viewModel.actionState.value = Outcome.Idle
                                viewModel.notificationsState.value = Outcome.Idle
                            }
                        }

                        is Result.Error -> {
                            viewModel.actionState.value = Outcome.Error(it.exception, it.errorCode)
                            viewModel.notificationsState.value = Outcome.Error(it.exception, it.errorCode)
                        }
                    }
                }
            }

            else -> {
                val result = value as Result<Boolean>
                result.let {
                    when (it) {
                        is Result.Loading -> {
                            viewModel.unreadCountState.value = Outcome.Loading
                        }

                        is Result.Success -> {
                            viewModel.unreadCountState.value = Outcome.Success(true)
                        }

                        is Result.Error -> {
                            viewModel.unreadCountState.value = Outcome.Error(it.exception, it.errorCode)
                        }
                    }
                }
            }
        }
    }
}
