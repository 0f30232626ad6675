/*
 * Reacts to the version-check state. On Success or Idle it loads the user, but only when
 * needToCallUser.flagRead() returns true. On Error it hands the exception to the toast state, and
 * Empty and Loading change nothing.
 */
package com.milarex.neobroker.ui.splash

import androidx.compose.runtime.MutableState
import model.UiState

suspend fun checkVersionEffect(
    checkVersion: UiState, userViewModel: UserViewModel,
    needToCallUser: MutableState<Boolean>,
    toastMessage: MutableState<Any?>
) {
    when (checkVersion) {
        is UiState.Success -> {
            if (needToCallUser.flagRead())
                userViewModel.loadUser()
        }

        is UiState.Error -> {
            toastMessage.value = checkVersion.exception
        }

        is UiState.Empty -> {}
        is UiState.Idle -> {
            if (needToCallUser.flagRead())
                userViewModel.loadUser()
        }

        is UiState.Loading -> {
        }
    }

}
