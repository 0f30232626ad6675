/*
 * Builds the add-card destination. It gets an AddCardViewModel through Hilt and reads its current
 * state, then hands the screen three things: that state, a back action, and a handler that
 * forwards screen events to the view model.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.bankaccounts.addcard.AddCardAccountScreen
import com.milarex.neobroker.ui.bankaccounts.addcard.AddCardViewModel

class AddCardAccountRouteContent(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        sharedTransitionScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // With no owner given, hiltViewModel() ties the view model to the current
        // ViewModelStoreOwner, so recomposition returns the same instance.
        val viewModel: AddCardViewModel = hiltViewModel()
        // The state is read once per composition and passed down as a plain value.
        val state = viewModel.state.value
        AddCardAccountScreen(
            navigateToBack = PopBackAction(navController = navController),
            addNewCardAccountState = state,
            addNewCardAccountUIEvent = AddCardEventHandler(viewModel = viewModel),
        )
    }
}
