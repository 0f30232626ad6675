/*
 * Timer callback that writes the remaining-time string and stores the inverse of its first
 * argument as the active flag.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.MutableState

internal class TimerUpdateCallback(
    private val isTimerActive: MutableState<Boolean>,
    private val remainingTimer: MutableState<String>,
) : Function2<Boolean, String, Unit> {
    override fun invoke(active: Boolean, time: String) {
        isTimerActive.value = !active
        remainingTimer.value = time
    }
}
