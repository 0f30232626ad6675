/*
 * Nav destination that shows the OAuth step screen for the section named in the back stack entry.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.qualavia.auth.model.SectionType
import com.milarex.neobroker.ui.oauth.authStep.OauthStepScreen

class OauthStepEntry(private val navController: NavHostController) :
    @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        // The sectionType argument must be present and match a SectionType constant name: a
        // missing one throws NullPointerException at !!, and an unknown one throws
        // IllegalArgumentException from valueOf.
        OauthStepScreen(
            sectionType = SectionType.valueOf(entry.arguments?.getString("sectionType")!!),
            navigateBack = PopBackStackAction(navController),
            onLoginStepHandler = OauthLoginStepHandler(navController)
        )
    }
}
