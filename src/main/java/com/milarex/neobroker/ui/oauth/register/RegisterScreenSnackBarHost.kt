/*
 * Wraps a SnackbarHost bound to a supplied SnackbarHostState, so it can be passed as a composable
 * slot.
 */
package com.milarex.neobroker.ui.oauth.register

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

internal class RegisterScreenSnackBarHost(private val snackBarHostState: SnackbarHostState) {
    @Composable
    operator fun invoke() {
        SnackbarHost(hostState = snackBarHostState)
    }
}
