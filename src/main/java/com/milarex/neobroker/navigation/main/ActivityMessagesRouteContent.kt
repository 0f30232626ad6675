/*
 * Renders the activity messages destination by giving its screen a back action that pops the
 * shared NavHostController's back stack.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.activityMessages.ActivityMessagesScreen

class ActivityMessagesRouteContent(
    private val navController: NavHostController
) {

    /**
     * The transition scope and back stack entry are accepted but not used here.
     */
    @Composable
    operator fun invoke(
        sharedTransitionScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        ActivityMessagesScreen(
            onBackButtonClicked = PopBackAction(navController = navController),
        )
    }
}
