/*
 * Returns a composable lambda that renders SplashScreen with the version state, user flow,
 * navigation callbacks and event callbacks. Every invocation uses the arguments captured when
 * splashScreenRecompose was called, so showing new values needs a new call.
 */
package com.milarex.neobroker.ui.splash

import androidx.compose.runtime.Composable
import model.UiState
import com.qualavia.version.model.Version
import com.milarex.neobroker.navigation.splash.NavRoute
import kotlinx.coroutines.flow.StateFlow

@Composable
fun splashScreenRecompose(
    checkVersion: UiState<*>,
    user: StateFlow<UiState<*>>,
    onNavigateToNextSplashScreens: (route: NavRoute, version: Version?) -> Unit,
    navigateToForceUpdate: (Version) -> Unit,
    splashUIEvent: (SplashUIEvent) -> Unit,
    mainUIEvent: (MainUIEvent) -> Unit,
    changed: Int
): @Composable (it: Int) -> Unit = {
    SplashScreen(
        checkVersion = checkVersion,
        user = user,
        onNavigateToNextSplashScreens = onNavigateToNextSplashScreens,
        navigateToForceUpdate = navigateToForceUpdate,
        splashUIEvent = splashUIEvent,
        mainUIEvent = mainUIEvent
    )
}
