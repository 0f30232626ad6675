/*
 * Composable that renders Material 3 snackbars posted to the given host state, with no custom
 * styling.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
private fun SetPasswordSnackbarHost(snackBarHostState: SnackbarHostState) {
    SnackbarHost(snackBarHostState)
}
