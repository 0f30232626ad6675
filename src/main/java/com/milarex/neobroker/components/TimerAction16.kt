package com.milarex.neobroker.components

import androidx.compose.runtime.MutableState

/**
 * Click action for the suffix button.
 */
internal class TimerAction16(
    private val durationTime: Long?,
    private val suffixAction: () -> Unit,
    private val isTimerActive: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Runs when the timer is idle, or always when no duration is set, so repeated clicks during
        // a countdown are ignored.
        if (!booleanState(isTimerActive) || durationTime == null) {
            isTimerActive.value = true
            suffixAction.invoke()
        }
    }
}
