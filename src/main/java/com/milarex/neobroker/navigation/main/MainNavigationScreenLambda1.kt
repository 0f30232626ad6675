/*
 * Stores a no-argument composable that draws the filled Home icon, labelled "home" for
 * accessibility services.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable

internal object MainNavigationScreenLambda1 {
    val content: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Home,
            contentDescription = "home"
        )
    }
}
