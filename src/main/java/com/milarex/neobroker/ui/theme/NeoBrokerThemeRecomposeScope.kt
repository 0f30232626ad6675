/*
 * Holds the theme arguments so that invoking it calls NeoBrokerTheme again with the same
 * dark-theme flag, dynamic-color flag and content.
 */
package com.milarex.neobroker.ui.theme

import androidx.compose.runtime.Composable

// Re-runs NeoBrokerTheme when its restart scope is recomposed
internal class NeoBrokerThemeRecomposeScope(
    private val darkTheme: Boolean,
    private val dynamicColor: Boolean,
    private val content: @Composable () -> Unit,
    private val changed: Int,
    private val defaultFlags: Int,
) {
    @Composable
    operator fun invoke() {
        NeoBrokerTheme(
            darkTheme, dynamicColor, content
        )
    }
}
