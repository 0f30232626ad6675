/*
 * Builds the content of the splash destination. It fetches three Hilt view models, hands
 * SplashScreen the version state and the masked-email flow, and turns the screen's callbacks into
 * navigation or view-model updates. Going to the main or force-update graph empties the back stack
 * first; going to authentication does not.
 */
package com.milarex.neobroker.navigation.splash

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.MainViewModel
import com.milarex.neobroker.NeedToShowUpdateDialog
import com.milarex.neobroker.ui.splash.SplashScreen
import com.milarex.neobroker.ui.splash.SplashViewModel
import com.milarex.neobroker.ui.splash.UserViewModel

internal fun splashDestinationContent(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val splashViewModel = hiltViewModel<SplashViewModel>()
    val mainViewModel = hiltViewModel<MainViewModel>()
    val userViewModel = hiltViewModel<UserViewModel>()
    SplashScreen(
        splashViewModel.versionState.value,
        userViewModel.maskEmailFlow,
        { loggedIn, _ ->
            when (loggedIn) {
                // With no pop, the splash entry stays beneath the authentication graph on the back
                // stack.
                false -> navController.navigate("authentication_graph")
                true -> navController.navigate("main_graph") {
                    popUpToTop(navController)
                }
            }
        },
        {
            navController.navigate("force_update_graph") {
                popUpToTop(navController)
            }
        },
        {},
        { event ->
            when (event) {
                is NeedToShowUpdateDialog -> event.version?.let {
                    // Reached only when the event's version is non-null, so an update-dialog event
                    // with a null version is dropped.
                    mainViewModel.updateDialogState.value = event
                }

                // SetUserLogged and LogoutUser are the user view model's events.
                else -> userViewModel.onEvent(event)
            }
        }
    )
}
