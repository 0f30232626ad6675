/*
 * Helpers for vertical axis labels and Int colors: drawLayer picks how LabelPlacer computes label
 * values from the sign of the y range, and withAlpha rebuilds a packed ARGB Int with a new alpha
 * byte.
 */
package chart

import axis.LabelPlacer
import com.patrykandpatrick.vico.core.cartesian.CartesianMeasuringContext
import com.patrykandpatrick.vico.core.cartesian.axis.Axis

internal fun LabelPlacer.drawLayer(
    context: CartesianMeasuringContext,
    left: Float,
    top: Float,
    position: Axis.Position.Vertical
): List<*> {
    val verticalAxisPosition = context.chartValues.getYRange(position)
    // A range lying entirely on one side of zero uses the same-sign label values.
    return if (verticalAxisPosition.minY * verticalAxisPosition.maxY >= 0) {
        // A range touching zero, such as 0..5, gives a product of 0 and also lands here.
        getSameSignLabelValues(context, left, top, position)
    } else {
        getMixedSignLabelValues(context, left, top, position)
    }
}

internal fun Int.withAlpha(alpha: Float): Int {
    val a = (alpha * 255).toInt()
    val r = ((channel(16) / 255f) * 255).toInt()
    val g = ((channel(8) / 255f) * 255).toInt()
    val b = ((channel(0) / 255f) * 255).toInt()
    return (a shl 24) or (r shl 16) or (g shl 8) or b
}

internal fun Int.channel(shift: Int) = (this shr shift) and 0xFF
