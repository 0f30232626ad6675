package com.milarex.neobroker.navigation.main

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.milarex.neobroker.MainViewModel
import com.milarex.neobroker.NeedToShowUpdateDialog
import com.milarex.neobroker.ui.main.MainScreen

/**
 * Content of the main graph's destination.
 */
internal class MainNavGraphComposableLambda(
    private val navigateToAuthNav: (Boolean) -> Unit,
) {
    @Composable
    fun invoke() {
        // The dialog state carries the version to offer; no state passes null to MainScreen.
        MainScreen(navigateToAuthNav, (hiltViewModel<MainViewModel>().updateDialogState.value as NeedToShowUpdateDialog?)?.version)
    }
}
