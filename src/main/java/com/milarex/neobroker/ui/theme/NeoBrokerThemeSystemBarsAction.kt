/*
 * Colors the status bar from the color scheme: background in dark theme, onBackground in light
 * theme. Status bar icons are set light exactly when the theme is not dark.
 */
package com.milarex.neobroker.ui.theme

import android.app.Activity
import android.view.View
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat

internal class NeoBrokerThemeSystemBarsAction(
    private val view: View,
    private val darkTheme: Boolean,
    private val colorScheme: ColorScheme,
) : () -> Unit {
    override fun invoke() {
        // The view's context must be an Activity itself, or this cast throws.
        val window = (view.context as Activity).window
        window.statusBarColor =
            (if (darkTheme) colorScheme.background else colorScheme.onBackground).toArgb()
        WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = !darkTheme
    }
}
