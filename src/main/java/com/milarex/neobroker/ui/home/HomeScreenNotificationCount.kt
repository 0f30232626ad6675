/*
 * Mirrors the notification-count outcome into UI state. Success writes the numeric data as an
 * integer string (3.0 becomes "3"), and data that isn't a Number throws ClassCastException. Error
 * copies its exception text into the toast, and idle or any other outcome leaves both untouched.
 */
package com.milarex.neobroker.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeSuccess

suspend fun HomeScreenNotificationCount(
    notificationCountState: State<Outcome>,
    unreadNotificationCount: MutableState<String>,
    toastMessage: MutableState<String>
) {
    val outcome = notificationCountState.value
    if (outcome !is OutcomeIdle) {
        if (outcome is OutcomeSuccess) {
            unreadNotificationCount.value =
                ((notificationCountState.value as OutcomeSuccess).data as Number).toInt().toString()
        } else if (outcome is OutcomeError) {
            toastMessage.value = (notificationCountState.value as OutcomeError).exception
        }
    }
}
