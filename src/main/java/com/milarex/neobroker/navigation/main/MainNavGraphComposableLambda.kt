package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.qualavia.version.model.Version
import com.milarex.neobroker.MainViewModel
import com.milarex.neobroker.ui.main.MainScreen
import kotlin.jvm.internal.Lambda

/**
 * Content of the main graph's destination.
 */
internal class MainNavGraphComposableLambda(
    private val navigateToAuthNav: (Any) -> Unit,
) : Lambda<Unit>(4), (AnimatedContentScope, NavBackStackEntry, Composer?, Int) -> Unit {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer?,
        n: Int
    ) {
        // The dialog state is cast to a nullable Version, so null passes through to MainScreen.
        // Any other type throws ClassCastException.
        MainScreen(navigateToAuthNav, (hiltViewModel<MainViewModel>().updateDialogState.value as Version?), composer, 0)
    }
}
