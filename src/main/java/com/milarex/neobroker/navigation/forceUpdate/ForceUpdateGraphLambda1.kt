/*
 * Keeps the force-update destination's composable as one stored lambda; it ignores the back-stack
 * entry and shows ForceUpdateScreen with no arguments.
 */
package com.milarex.neobroker.navigation.forceUpdate

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.milarex.neobroker.ui.forceUpdate.ForceUpdateScreen

// Content of the force-update destination.
internal object ForceUpdateGraphLambda1 {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ForceUpdateScreen()
    }
}
