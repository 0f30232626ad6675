/*
 * Must run in a coroutine: waits 300 ms, then shows any keyboard, requests focus and sets the
 * shared focus flag true.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import kotlinx.coroutines.delay

internal suspend fun FocusRequestSuspend(
    keyboardController: SoftwareKeyboardController?,
    focusRequester: FocusRequester,
    focus: MutableState<Boolean>,
) {
    delay(300L)
    keyboardController?.show()
    focusRequester.requestFocus()
    focus.value = true
}
