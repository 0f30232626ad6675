package com.milarex.neobroker.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.state.OutcomeIdle
import model.UiState

suspend fun HomeScreenNotificationCount(
    notificationCountState: State<UiState<*>>,
    unreadNotificationCount: MutableState<Any?>,
    toastMessage: MutableState<Any?>
) {
    val outcome = notificationCountState.value
    // An Idle state, or any state other than Success or Error, leaves both targets untouched.
    if (outcome !is OutcomeIdle) {
        if (outcome is UiState.Success<*>) {
            // The Success data must be a Number, or the cast throws. A fraction is truncated, so
            // 3.7 shows as "3".
            unreadNotificationCount.value =
                ((notificationCountState.value as UiState.Success<*>).data as Number).toInt().toString()
        } else if (outcome is UiState.Error) {
            toastMessage.value = (notificationCountState.value as UiState.Error).exception
        }
    }
}
