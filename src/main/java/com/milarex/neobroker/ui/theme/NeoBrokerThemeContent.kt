/*
 * Applies the given color scheme and the shared typography to the content through MaterialTheme,
 * each time the object is invoked as a composable.
 */
package com.milarex.neobroker.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal class NeoBrokerThemeContent(
    private val colorScheme: ColorScheme,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        val content = content
        MaterialTheme(
            colorScheme = colorScheme,
            typography = typography,
            content = content,
        )
    }
}
