/*
 * Copies a user-load error into the toast state. Only an Error state writes its exception to
 * toastMessage, and every other state leaves the current toast value as it is.
 */
package com.milarex.neobroker.ui.splash

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import model.UiState

suspend fun userDataToastEffect(
    userData: State<UiState<*>>,
    toastMessage: MutableState<Any?>
) {
    when (val value = userData.value) {
        is UiState.Empty -> {}
        is UiState.Idle -> {}
        is UiState.Loading -> {}
        is UiState.Error -> {
            toastMessage.value = value.exception
        }

        is UiState.Success -> {

        }
    }
}
