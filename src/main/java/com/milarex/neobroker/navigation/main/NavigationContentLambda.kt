/*
 * Packages a call to Navigation as a two-argument lambda that takes a composer. It stores the
 * controller, modifier, callbacks and change flags it was built with, so each invocation repeats
 * the same call.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

internal class NavigationContentLambda(
    private val navController: NavHostController,
    private val modifier: Modifier,
    private val navigateToAuthNav: (Any) -> Unit,
    private val navigateBottomNavigationRoute: (Any) -> Unit,
    private val changed: Int,
) : Lambda<Unit>(2), (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, n: Int) {
        // The Int argument goes unused: the stored flags, with their lowest bit set, pass through
        // updateChangedFlags instead.
        Navigation(
            navController = navController,
            modifier = modifier,
            navigateToAuthNav = navigateToAuthNav,
            navigateBottomNavigationRoute = navigateBottomNavigationRoute,
            composer = composer,
            changed = updateChangedFlags(changed or 1)
        )
    }
}
