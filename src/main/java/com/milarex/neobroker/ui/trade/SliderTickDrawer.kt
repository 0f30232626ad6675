/*
 * Draws a percentage label for each entry in steps onto the native Android canvas, at x = width *
 * step * stepWidth and 8dp above the bottom.
 */
package com.milarex.neobroker.ui.trade

import android.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp

internal class SliderTickDrawer(
    private val steps: List<Int>,
    private val stepCount: Int,
    private val stepWidth: Float,
    private val paint: Paint,
) : DrawScope.() -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            // Each step prints step * 25, so steps 0 to 4 label 0% to 100%.
            steps.forEach { step ->
                // The last label is pulled back so it stays inside the canvas
                val x = (if (step == stepCount - 1) {
                    size.width - 22.dp.toPx()
                } else {
                    size.width
                }) * step * stepWidth

                // Every label except the first is moved 8dp left; for example, with width 400px,
                // stepWidth 0.25 and step 2, x is 200px before the shift.
                val adjustedX = if (step == 0) x else x - 8.dp.toPx()

                drawIntoCanvas { canvas ->
                    canvas.nativeCanvas.drawText(
                        "${step * 25}%",
                        adjustedX,
                        size.height - 8.dp.toPx(),
                        paint,
                    )
                }
            }
        }
    }
}
