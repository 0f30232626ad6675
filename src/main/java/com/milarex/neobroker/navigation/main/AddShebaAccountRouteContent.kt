/*
 * Builds the add-Sheba destination. An AddShebaViewModel comes from Hilt and its uiState is read,
 * then the screen receives that state with a back action and a handler that forwards its events to
 * the view model.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.bankaccounts.addsheba.AddShebaAccountScreen
import com.milarex.neobroker.ui.bankaccounts.addsheba.AddShebaViewModel

class AddShebaAccountRouteContent(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        sharedTransitionScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // hiltViewModel() without an owner uses the current ViewModelStoreOwner, so recomposition
        // reuses the same instance.
        val viewModel: AddShebaViewModel = hiltViewModel()
        // This view model exposes its state as uiState rather than state, and it is passed to the
        // screen as a plain value.
        val state = viewModel.uiState.value
        AddShebaAccountScreen(
            navigateToBack = PopBackAction(navController = navController),
            addNewShebaAccountState = state,
            addNewShebaAccountUIEvent = AddShebaEventHandler(viewModel = viewModel),
        )
    }
}
