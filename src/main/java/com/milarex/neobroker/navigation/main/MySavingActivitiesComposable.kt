package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import callbacks.IndexedLazyItemContent
import com.milarex.neobroker.ui.saving.mysavingactivities.MySavingActivitiesScreen
import com.milarex.neobroker.ui.saving.mysavingactivities.MySavingActivitiesViewModel
import factory.viewModelFactory

internal class MySavingActivitiesComposable(private val navController: NavHostController) :
    IndexedLazyItemContent {
    @Composable
    override fun invoke(
        columnScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Fails fast when no ViewModelStoreOwner is provided, since the view model needs one for
        // scoping.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Scoped to the owner, so recompositions reuse one instance; extras default to
        // CreationExtras.Empty when the owner has none.
        val viewModel: MySavingActivitiesViewModel = viewModel(
            viewModelStoreOwner = viewModelStoreOwner,
            factory = viewModelFactory(viewModelStoreOwner),
            extras = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty,
        )

        val listState = viewModel.uiState.value
        // Collected only while the lifecycle is at least STARTED.
        val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()

        // listState feeds the uiState parameter and the flow value feeds activeScreenState; keep
        // this mapping.
        MySavingActivitiesScreen(
            onBackActionSelected = MySavingActivitiesBackAction(navController),
            uiState = listState,
            activeScreenState = uiState,
            onEvent = MySavingActivitiesEventRef(
                1,
                viewModel,
                MySavingActivitiesViewModel::class.java,
                "onEvent",
                "onEvent(Lcom/milarex/neobroker/ui/saving/mysavingactivities/MySavingActivitiesUIEvent;)V",
                0,
            ),
            onHistoryActionSelected = MySavingActivitiesHistoryAction(navController),
        )
    }
}
