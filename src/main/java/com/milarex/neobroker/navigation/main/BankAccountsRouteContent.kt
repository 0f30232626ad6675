/*
 * Builds the bank accounts destination, which shows Sheba and card accounts on one screen. Two
 * Hilt view models each supply a list state and a delete-result state. The screen receives these
 * four values, three navigation actions built on one NavHostController, and one event handler per
 * view model. Events for each account kind reach only that kind's view model.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.bankaccounts.BankAccountsScreen
import com.milarex.neobroker.ui.bankaccounts.card.BankCardAccountsViewModel
import com.milarex.neobroker.ui.bankaccounts.sheba.BankShebaAccountsViewModel

class BankAccountsRouteContent(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        sharedTransitionScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Each view model is requested by its own type, so these are two separate instances from
        // the same owner.
        val shebaViewModel: BankShebaAccountsViewModel = hiltViewModel()
        val cardViewModel: BankCardAccountsViewModel = hiltViewModel()

        // All four values are read during this composition and passed to the screen as plain
        // values.
        val shebaState = shebaViewModel.shebaAccountsState.value
        val deleteShebaResult = shebaViewModel.deleteShebaItemState.value
        val cardState = cardViewModel.cardAccountsState.value
        val deleteCardResult = cardViewModel.deleteCardItemState.value
        BankAccountsScreen(
            navigateToBack = PopBackAction(navController = navController),
            navigateToAddSheba = NavigateToAddSheba(navController = navController),
            navigateToAddCard = NavigateToAddCard(navController = navController),
            shebaAccountsState = shebaState,
            deleteShebaItemState = deleteShebaResult,
            shebaAccountUIEvent = ShebaEventHandler(viewModel = shebaViewModel),
            cardAccountsState = cardState,
            deleteCardItemState = deleteCardResult,
            cardAccountUIEvent = CardEventHandler(viewModel = cardViewModel)
        )
    }
}
