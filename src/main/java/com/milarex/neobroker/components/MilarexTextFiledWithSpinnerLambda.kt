/*
 * Composable slot that draws the palette's spinner icon, tinted with the palette's icon tint; both
 * values are read from the current composition's custom locals.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Composable
import com.milarex.neobroker.ui.theme.custom.CustomColorsPaletteLocal
import com.milarex.neobroker.ui.theme.custom.CustomIconsPaletteLocal
import com.milarex.neobroker.ui.widgets.MilarexIcon

internal val MilarexTextFiledWithSpinnerLambda: @Composable () -> Unit = {
    MilarexIcon(
        painter = CustomIconsPaletteLocal.current.spinner,
        tint = CustomColorsPaletteLocal.current.iconTint
    )
}
