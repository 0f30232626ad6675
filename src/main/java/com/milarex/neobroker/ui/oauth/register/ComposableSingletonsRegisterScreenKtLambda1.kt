/*
 * Draws a 24dp filled person icon, tinted with the iconTint color from the palette read through
 * CustomColorsPaletteLocal.LocalCustomColors. The vector is built on the first run of the
 * composable and kept in a private field. Later compositions reuse it and skip rebuilding the
 * paths.
 */
package com.milarex.neobroker.ui.oauth.register

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.ui.theme.custom.CustomColorsPaletteLocal

internal object ComposableSingletonsRegisterScreenKtLambda1 {
    /**
     * Null until content first runs, then holds the built vector for every later call.
     */
    private var personIcon: ImageVector? = null

    val content: @Composable () -> Unit = {
        // The filled person icon is built once and then reused.
        if (personIcon == null) {
            val builder = ImageVector.Builder(
                name = "Filled.Person",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                tintColor = Color.Unspecified,
                tintBlendMode = BlendMode.SrcIn,
                autoMirror = false
            )
            val fill = SolidColor(Color.Black)
            val path = PathBuilder()
            // Head: starting at (12,12), four quarter curves pass (16,8), (12,4) and (8,8) and
            // come back to (12,12), tracing a circle of radius 4 around (12,8).
            path.moveTo(12.0f, 12.0f)
            path.curveToRelative(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f)
            val nodes = path.nodes
            path.reflectiveCurveToRelative(-1.79f, -4.0f, -4.0f, -4.0f)
            path.reflectiveCurveToRelative(-4.0f, 1.79f, -4.0f, 4.0f)
            path.reflectiveCurveToRelative(1.79f, 4.0f, 4.0f, 4.0f)
            path.close()
            // Shoulders: from (12,14) a curve reaches (4,18), lines go down to (4,20), across to
            // (20,20) and up to (20,18), and a last curve returns to (12,14).
            path.moveTo(12.0f, 14.0f)
            path.curveToRelative(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineToRelative(16.0f)
            path.verticalLineToRelative(-2.0f)
            path.curveToRelative(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f)
            path.close()
            // Icon recolors the shape with the tint, so the black fill only marks which pixels are
            // covered.
            builder.addPath(nodes, fill = fill, strokeLineJoin = StrokeJoin.Bevel)
            personIcon = builder.build()
        }
        val icon = personIcon!!
        val colors =
            CustomColorsPaletteLocal.LocalCustomColors.current
        Icon(icon, "Code", tint = colors.iconTint)
    }
}
