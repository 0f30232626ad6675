package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import callbacks.IndexedLazyItemContent
import com.qualavia.bcclient.model.RialTransactionType
import com.milarex.neobroker.ui.depositwithdraw.history.DepositOrWithdrawHistoryScreen
import com.milarex.neobroker.ui.history.withdrawdeposit.WithdrawDepositHistoryViewModel
import factory.viewModelFactory

internal class WithdrawDepositHistoryRoute(private val navController: NavHostController) :
    IndexedLazyItemContent {
    @Composable
    override fun invoke(
        columnScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Fails fast when composed outside any ViewModelStoreOwner, since the view model cannot be
        // scoped without one.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Scoped to the owner, so recompositions reuse one instance; extras fall back to
        // CreationExtras.Empty when the owner supplies no defaults.
        val viewModel: WithdrawDepositHistoryViewModel = viewModel(
            viewModelStoreOwner = viewModelStoreOwner,
            factory = viewModelFactory(viewModelStoreOwner),
            extras = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty,
        )

        val state = viewModel.historyState.value

        // Any type argument other than withdraw opens the deposit history.
        val transactionTypeParameter = entry.arguments?.getString("type")
        // For example, a "type" equal to WITHDRAW.type gives WITHDRAW.
        val transactionType = when {
            // A missing argument yields null rather than a default type.
            transactionTypeParameter == null -> null
            transactionTypeParameter == RialTransactionType.WITHDRAW.type -> RialTransactionType.WITHDRAW
            else -> RialTransactionType.DEPOSIT
        }

        // The event reference wraps this same view model instance, so events reach the one that
        // owns state.
        DepositOrWithdrawHistoryScreen(
            depositOrWithdrawHistoryState = state,
            transactionType = transactionType,
            historyNavigationAction = HistoryNavigationAction(navController),
            WithdrawDepositHistoryEventRef(
                1,
                viewModel,
                WithdrawDepositHistoryViewModel::class.java,
                "onEvent",
                "onEvent(Lcom/milarex/neobroker/ui/depositwithdraw/history/HistoryUIEvent;)V",
                0,
            ),
        )
    }
}
