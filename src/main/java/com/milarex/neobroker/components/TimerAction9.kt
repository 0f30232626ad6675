/*
 * Click action that sets the active flag and runs suffixAction only when
 * booleanState(isTimerActive) is false or no duration is set.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.MutableState

internal class TimerAction9(
    private val durationTime: Long?,
    private val suffixAction: () -> Unit,
    private val isTimerActive: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        booleanState(isTimerActive)
        // With a null durationTime, every click runs suffixAction, whatever the flag holds.
        if (!booleanState(isTimerActive) || durationTime == null) {
            // Start timer
            isTimerActive.value = true
            suffixAction.invoke()
        }
    }
}
