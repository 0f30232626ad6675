/*
 * Composable that renders a Material 3 SnackbarHost bound to the given SnackbarHostState, which
 * shows snackbars posted to that state.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
internal fun SnackbarHostContent(snackBarHostState: SnackbarHostState) =
    SnackbarHost(hostState = snackBarHostState)
