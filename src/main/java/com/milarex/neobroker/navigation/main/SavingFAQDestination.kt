/*
 * Builds the saving FAQ content, with a back action that navigates up and a support action taken
 * from NavigateToChatWidget.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.saving.savingFAQ.SavingFAQScreen

fun SavingFAQDestination(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    SavingFAQScreen(
        onBackButtonClicked = SavingFAQNavigateUp(navController),
        navigateToSupport = NavigateToChatWidget(navController)
    )
}
