/*
 * Decides where the splash screen navigates, using the version-check result and the user-load
 * state. Nothing happens until animationIsFinished is true and the version check is Success or
 * Idle, so Loading, Empty and Error keep the screen in place. A forced update goes to the
 * force-update route, and every other navigating path goes to the home route. The needToCallUser
 * flag, read through flagRead, decides whether the user state must be checked before navigating.
 */
package com.milarex.neobroker.ui.splash

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import model.UiState
import com.qualavia.version.model.Version
import com.milarex.neobroker.NeedToShowUpdateDialog
import com.milarex.neobroker.navigation.splash.HomeRoute
import com.milarex.neobroker.navigation.splash.NavRoute

suspend fun navigationEffect(

    checkVersion: UiState,
    mainUIEvent: (MainUIEvent) -> Unit,
    navigateToForceUpdate: (Version) -> Unit,
    onNavigateToNextSplashScreens: (route: NavRoute, version: Version?) -> Unit,
    animationIsFinished: MutableState<Boolean>,
    needToCallUser: MutableState<Boolean>,
    userData: State<UiState>,
) {

    if (animationIsFinished.value) {

        if (checkVersion is UiState.Success || checkVersion is UiState.Idle) {
            // Only a Success carries a Version, so on Idle appInfo is null. needToUpdate then
            // compares versionNo with 2002000, and a null version counts as 0. For example,
            // 2002001 needs an update, while Idle never does.
            val appInfo = (checkVersion as? UiState.Success)?.data as Version?
            val needToUpdate =
                (appInfo?.versionNo ?: 0L) > 2002000L
            // The update-dialog event is sent on every pass through this branch, before any
            // navigation, with a null version on Idle.
            mainUIEvent(NeedToShowUpdateDialog(appInfo))
            if (needToUpdate) {
                if (appInfo?.forceUpdate == true) {
                    navigateToForceUpdate(appInfo)
                } else {
                    needToCallUser.flagRead()
                    if (needToCallUser.flagRead()) {
                        if (userData.value is UiState.Success || userData.value is UiState.Idle) {
                            onNavigateToNextSplashScreens(HomeRoute.home, appInfo)
                        }
                        else if (userData.value is UiState.Error) {
                            // Only these error codes continue to the home route
                            when ((userData.value as UiState.Error).errorCode) {
                                // Only these four codes lead to the home route, and any other
                                // error code leaves the screen without navigating.
                                401 -> {
                                    onNavigateToNextSplashScreens(HomeRoute.home, null)
                                }

                                400 -> {
                                    onNavigateToNextSplashScreens(HomeRoute.home, null)
                                }

                                -900 -> {
                                    onNavigateToNextSplashScreens(HomeRoute.home, null)

                                }

                                900 -> {
                                    onNavigateToNextSplashScreens(HomeRoute.home, null)

                                }
                            }
                        }
                        else if (userData.value is UiState.Idle) {
                            onNavigateToNextSplashScreens(HomeRoute.home, null)

                        }
                    } else {
                        onNavigateToNextSplashScreens(HomeRoute.home, appInfo)

                    }
                }
            } else {
                // Without an update and with the flag reading true, navigation waits until the
                // user state is Success or Idle.
                if (needToCallUser.flagRead()) {
                    if (userData.value is UiState.Success || userData.value is UiState.Idle) {
                        onNavigateToNextSplashScreens(HomeRoute.home, null)
                    }
                } else {
                    onNavigateToNextSplashScreens(HomeRoute.home, null)

                }
            }
        }
    }
}
